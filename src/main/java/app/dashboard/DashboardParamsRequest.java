package app.dashboard;

import com.apps.mahadevhdwallpaper.ui.DashBoardActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The map from getParams() holds fixed values plus this app's package name. The package name is the only
 * entry that differs between builds.
 */
public class DashboardParamsRequest extends StringRequest {
    public final DashBoardActivity activity;

    public DashboardParamsRequest(DashBoardActivity activity, int method, String url, Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("password", "YOUR_API_PASSWORD");
        params.put("package", activity.getApplicationContext().getPackageName());
        params.put("category", "01MahadevWall");
        params.put("cache", "007");
        return params;
    }
}
