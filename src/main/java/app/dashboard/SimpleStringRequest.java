/*
 * StringRequest whose getParams returns an empty map, so it sends no form parameters; the activity
 * argument is not kept.
 */
package app.dashboard;

import com.apps.mahadevhdwallpaper.ui.DashBoardActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class SimpleStringRequest extends StringRequest {

    public SimpleStringRequest(DashBoardActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        return new HashMap<>();
    }
}
