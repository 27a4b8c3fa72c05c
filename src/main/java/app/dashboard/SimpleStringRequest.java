package app.dashboard;

import com.apps.mahadevhdwallpaper.ui.DashBoardActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that sends no parameters. The activity argument is accepted but never stored.
 */
public class SimpleStringRequest extends e.a.b.w.i {

    public SimpleStringRequest(DashBoardActivity activity, int method, String url, e.a.b.p.b<String> listener, e.a.b.p.a errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> n() {
        return new HashMap<>();
    }
}
