package app.dashboard;

import com.apps.mahadevhdwallpaper.ui.DashBoardActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The map from n() holds fixed values plus this app's package name. The package name is the only
 * entry that differs between builds.
 */
public class DashboardParamsRequest extends e.a.b.w.i {
    public final DashBoardActivity activity;

    public DashboardParamsRequest(DashBoardActivity activity, int method, String url, e.a.b.p.b<String> listener,
                                  e.a.b.p.a errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> n() {
        Map<String, String> params = new HashMap<>();
        params.put("password", "YOUR_API_PASSWORD");
        params.put("package", activity.getApplicationContext().getPackageName());
        params.put("category", "01MahadevWall");
        params.put("cache", "007");
        return params;
    }
}
