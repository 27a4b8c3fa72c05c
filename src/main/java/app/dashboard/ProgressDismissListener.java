/*
 * Volley error listener that dismisses the dashboard's progress dialog so a failed request does
 * not leave the spinner on screen.
 */
package app.dashboard;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.apps.mahadevhdwallpaper.ui.DashBoardActivity;

public class ProgressDismissListener implements Response.ErrorListener {
    public final DashBoardActivity activity;

    public ProgressDismissListener(DashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
    }
}
