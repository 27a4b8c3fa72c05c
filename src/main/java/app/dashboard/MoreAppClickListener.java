/*
 * Bridges AppsAdapter taps to the dashboard. The position goes straight to openMoreApp, which
 * indexes the same list the adapter shows. The drawer is closed afterwards, so the app's page
 * opens with the drawer shut.
 */
package app.dashboard;

import app.adapter.AppsAdapter;

/**
 * Forwards a more-apps tap by list position. Position 0 is the header row that MoreAppsListener
 * always adds first.
 */
public class MoreAppClickListener implements AppsAdapter.OnItemClickListener {
    public final MoreAppsListener parent;

    public MoreAppClickListener(MoreAppsListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(int position) {
        parent.activity.openMoreApp(position);
        // close the drawer when it is open (8) or opening (4)
        if (parent.activity.drawer.getDrawerState() == 8 || parent.activity.drawer.getDrawerState() == 4) {
            parent.activity.drawer.closeMenu(true);
        }
    }
}
