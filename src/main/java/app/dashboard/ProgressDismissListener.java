package app.dashboard;

import com.apps.mahadevhdwallpaper.ui.DashBoardActivity;

/**
 * On a failed config request, this only closes the progress dialog. No message is shown and no
 * retry follows.
 */
public class ProgressDismissListener implements e.a.b.p.a {
    public final DashBoardActivity activity;

    public ProgressDismissListener(DashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.a.b.t error) {
        activity.progressDialog.dismiss();
    }
}
