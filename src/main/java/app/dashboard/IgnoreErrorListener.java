package app.dashboard;

import com.apps.mahadevhdwallpaper.ui.DashBoardActivity;

/**
 * Failures of the more-apps request are dropped; the list simply stays as it was.
 */
public class IgnoreErrorListener implements e.a.b.p.a {

    public IgnoreErrorListener(DashBoardActivity activity) {
    }

    @Override
    public void a(e.a.b.t error) {
    }
}
