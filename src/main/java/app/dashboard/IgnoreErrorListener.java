/*
 * Volley error listener that does nothing with the error, so a failed request has no visible
 * effect.
 */
package app.dashboard;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.apps.mahadevhdwallpaper.ui.DashBoardActivity;

public class IgnoreErrorListener implements Response.ErrorListener {

    public IgnoreErrorListener(DashBoardActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
