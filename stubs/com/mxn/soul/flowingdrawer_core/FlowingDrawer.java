package com.mxn.soul.flowingdrawer_core;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Stand-in for the dashboard's drawer library, which is not to be had: androidx DrawerLayout with
 * the state codes (8 open, 4 opening, 0 closed) and the close call closeMenu(animate) that the app
 * uses.
 */
public class FlowingDrawer extends DrawerLayout {

    public FlowingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getDrawerState() {
        return isDrawerOpen(GravityCompat.START) ? 8 : isDrawerVisible(GravityCompat.START) ? 4 : 0;
    }

    public void closeMenu(boolean animate) {
        closeDrawer(GravityCompat.START, animate);
    }
}
