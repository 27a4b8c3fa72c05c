package app.dashboard;

import app.adapter.AppsAdapter;

/**
 * Forwards a more-apps tap by list position. Position 0 is the header row that MoreAppsListener
 * always adds first.
 */
public class PageChangeListener implements AppsAdapter.OnItemClickListener {
    public final MoreAppsListener parent;

    public PageChangeListener(MoreAppsListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPageSelected(int page) {
        parent.activity.openMoreApp(page);
        // close the drawer when it is open (8) or opening (4)
        if (parent.activity.drawer.getDrawerState() == 8 || parent.activity.drawer.getDrawerState() == 4) {
            parent.activity.drawer.c(true);
        }
    }
}
