/*
 * Builds the dashboard once in onCreate, after which loadConfig posts the app's parameters to the
 * backend through Volley. showWallpapers binds the shared wallpapers list to a two-column grid.
 * Grid taps and the drawer's two text entries share one isBusy gate, and more-app taps arrive as
 * positions in moreAppItems, header included.
 */
package com.apps.mahadevhdwallpaper.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.apps.mahadevhdwallpaper.R;
import com.mxn.soul.flowingdrawer_core.FlowingDrawer;

import app.adapter.AppsAdapter;
import app.dashboard.BaseAdActivity;
import app.dashboard.DashboardConfigListener;
import app.dashboard.DashboardCooldownTimer;
import app.dashboard.DashboardCooldownTimerB;
import app.dashboard.DashboardParamsRequest;
import app.dashboard.ProgressDismissListener;
import app.model.MoreAppItem;
import app.wallpaper.common.adapter.WallpaperAdapter;
import app.wallpaper.common.model.WallpaperItem;
import app.wallpaper.common.util.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * The wallpaper grid, filled from the backend's config, with a drawer for My collection, the
 * privacy policy and the developer's other apps.
 */
public class DashBoardActivity extends BaseAdActivity {

    public String privacyPolicy = "";
    public ArrayList<WallpaperItem> wallpapers = new ArrayList<>();
    public RecyclerView wallpaperList;
    public TextView emptyView;
    public LinearLayout noInternetView;
    public MoreAppItem moreAppItem;
    public ArrayList<MoreAppItem> moreAppItems = new ArrayList<>();
    public AppsAdapter moreAppsAdapter;
    public RecyclerView moreAppsList;
    public FlowingDrawer drawer;
    /**
     * Shared by CooldownHost and CooldownHostB; while it is true, every grid tap and drawer entry
     * is ignored.
     */
    public boolean isBusy = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        setupToolbar(this);
        // Comes before loadConfig, which shows progressDialog.
        showProgress();
        titleView.setText(getString(R.string.app_name));

        drawer = findViewById(R.id.drawer);
        toolbar.setNavigationIcon(R.drawable.menu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(GravityCompat.START);
            }
        });
        // One listener serves both entries and tells them apart by view id.
        CooldownHostB drawerEntries = new CooldownHostB(this);
        findViewById(R.id.tv_my_col).setOnClickListener(drawerEntries);
        findViewById(R.id.tv_pp).setOnClickListener(drawerEntries);
        moreAppsList = findViewById(R.id.rv_more_apps);
        moreAppsList.setLayoutManager(new LinearLayoutManager(this));

        wallpaperList = findViewById(R.id.recycler_view);
        wallpaperList.setLayoutManager(new GridLayoutManager(this, 2));
        // The spacing is 2 dp converted to pixels and rounded: at a density of 2 that is 4 px, so
        // the left column gets 4 left and 2 right, and the right column 2 and 4. The decoration's
        // span count must stay equal to the layout manager's 2.
        wallpaperList.addItemDecoration(new GridSpacingItemDecoration(2, Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics())), true));
        emptyView = findViewById(R.id.tv_no_img_found);
        adContainer = findViewById(R.id.banner_dash);
        noInternetView = findViewById(R.id.ll_no_int);
        findViewById(R.id.tv_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the same network check and request; while offline, the view simply
                // stays visible.
                loadConfig();
            }
        });

        loadConfig();
        loadBannerAd();
    }

    /**
     * Posts the app's parameters to the backend; offline, only the no-internet view shows.
     */
    public void loadConfig() {
        // Returns before progressDialog.show(), so no spinner appears offline and the grid keeps
        // whatever it was showing.
        if (!isNetworkConnected(this)) {
            noInternetView.setVisibility(View.VISIBLE);
            return;
        }
        noInternetView.setVisibility(View.GONE);
        progressDialog.show();
        // Posts to base_url through a new Volley request queue built on each call.
        Volley.newRequestQueue(this).add(new DashboardParamsRequest(this, Request.Method.POST,
                getString(R.string.base_url), new DashboardConfigListener(this), new ProgressDismissListener(this)));
    }

    public void showWallpapers() {
        // Each call installs a fresh adapter over the shared list, which resets the grid's
        // bindings.
        WallpaperAdapter adapter = new WallpaperAdapter(this, wallpapers);
        adapter.clickListener = new CooldownHost(this);
        wallpaperList.setAdapter(adapter);
    }

    public void openMoreApp(int position) {
        // position indexes moreAppItems directly, so it must follow AppsAdapter's list order, with
        // the header at 0.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moreAppItems.get(position).url)));
    }

    /**
     * Orders wallpapers by their number, lowest first.
     */
    public class WallpaperComparator implements Comparator<WallpaperItem> {
        @Override
        public int compare(WallpaperItem a, WallpaperItem b) {
            // Integer.compare avoids the overflow that a subtraction would hit; for example,
            // Integer.MIN_VALUE minus 1 wraps to a large positive number.
            return Integer.compare(a.id, b.id);
        }
    }

    /**
     * A grid tap opens the viewer at that wallpaper; further taps wait for the cooldown.
     */
    public static class CooldownHost implements WallpaperAdapter.OnWallpaperClickListener {
        public final DashBoardActivity activity;

        public CooldownHost(DashBoardActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onImageSelected(int position) {
            // The gate is checked first, so a second tap during the cooldown opens nothing.
            if (activity.isBusy) {
                return;
            }
            // Set before startActivity, so taps queued in the same frame are dropped.
            activity.isBusy = true;
            Intent intent = new Intent(activity, FllScrActivity.class);
            // The whole list travels as a Serializable extra, with the tapped index under position
            // and the dashboard named as the source under from.
            intent.putExtra("array", activity.wallpapers);
            intent.putExtra("position", position);
            intent.putExtra("from", "dash");
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            new DashboardCooldownTimer(this, 1000, 500).start();
        }
    }

    /**
     * The drawer's My collection and Privacy policy entries, behind the same cooldown.
     */
    public static class CooldownHostB implements View.OnClickListener {
        public final DashBoardActivity activity;

        public CooldownHostB(DashBoardActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (activity.isBusy) {
                return;
            }
            activity.isBusy = true;
            // Any id other than tv_pp opens the collection, so a new entry wired to this listener
            // would land there too.
            Intent intent = new Intent(activity, v.getId() == R.id.tv_pp ? PolicyActivity.class : DownloadedActivity.class);
            // Both targets receive privacyPolicy under url, whichever entry was tapped.
            intent.putExtra("url", activity.privacyPolicy);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            new DashboardCooldownTimerB(this, 1000, 500).start();
        }
    }
}
