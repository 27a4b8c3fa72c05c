/*
 * Lists the image files saved in this app's external Download folder as a two-column grid, with
 * the highest-numbered names first, and shows an empty-state text when none are found.
 * loadDownloads rebuilds the list from the folder when the screen is created. onResume runs it
 * again only when the shared "isRefresh" preference is set, then clears that flag. FllScrActivity
 * sets the flag after deleting a file, so returning from it shows the shorter list.
 */
package com.apps.mahadevhdwallpaper.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.mahadevhdwallpaper.R;

import app.wallpaper.common.adapter.WallpaperAdapter;
import app.dashboard.BaseAdActivity;
import app.dashboard.ImageClickListener;
import app.wallpaper.common.model.WallpaperItem;
import app.wallpaper.common.util.GridSpacingItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DownloadedActivity extends BaseAdActivity {

    public RecyclerView recyclerView;
    public TextView emptyView;
    /**
     * Rebuilt from scratch on every loadDownloads call; its order after sorting is the order the
     * grid shows.
     */
    public ArrayList<WallpaperItem> downloadedImages;
    public WallpaperAdapter adapter;
    public boolean isBusy = false;


    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        setupToolbar(this);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
            }
        });


        showProgress();
        titleView.setText(getResources().getString(R.string.my_col));

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adContainer = (LinearLayout) findViewById(R.id.banner_dash);
        emptyView = (TextView) findViewById(R.id.tv_no_img_found);

        int spanCount = 2;
        int spacing = 2;
        boolean includeEdge = true;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The 2 dp spacing is converted to whole pixels before use; for example, a display density
        // of 3.0 gives 6 px between and around the two columns.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, getResources().getDisplayMetrics())), includeEdge));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        loadDownloads();
        loadBannerAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (prefs.preferences.getBoolean("isRefresh", false)) {
            loadDownloads();
            // Cleared after the reload so that a later resume with nothing deleted does not rescan
            // the folder.
            prefs.preferences.edit().putBoolean("isRefresh", false).apply();
        }
    }

    public final void loadDownloads() {
        downloadedImages = new ArrayList<>();
        try {
            String storagePath = Environment.getExternalStorageDirectory().getPath();
            // Built by hand to point at the app-specific external Download directory. That is
            // where DownloadManager writes files requested with setDestinationInExternalFilesDir
            // and DIRECTORY_DOWNLOADS, as FllScrActivity.startDownload does.
            String dest = storagePath + File.separator + "Android/data/" + activity.getPackageName() + "/files/Download/";
            File dir = new File(dest);
            File[] files = dir.listFiles();
            // listFiles returns null when the folder is missing or unreadable, so that case counts
            // as zero files and ends in the empty view.
            int fileCount = files != null ? files.length : 0;
            if (fileCount > 0) {
                for (File file : files) {
                    // The extension test is case-sensitive, so a name ending in ".JPG" is not
                    // listed.
                    if (file.getName().endsWith(".jpg") || file.getName().endsWith(".jpeg") || file.getName().endsWith(".png")) {

                        // The text before the first dot must parse as a long; for example,
                        // "1000000005.jpg" gives 1000000005 - 999999999 = 6. A name that does not
                        // parse throws NumberFormatException, and the outer catch then shows the
                        // empty view for the whole list.
                        WallpaperItem wallpaper = new WallpaperItem();
                        // sort id is derived from the numeric file name
                        wallpaper.id = (int) (Long.parseLong(file.getName().split("\\.")[0]) - 999999999L);
                        wallpaper.imageUrl = "file://" + file.getAbsolutePath();
                        wallpaper.filePath = "file://" + file.getAbsolutePath();
                        downloadedImages.add(wallpaper);
                    }
                }
            }

            if (downloadedImages.size() > 0) {
                Collections.sort(downloadedImages, new ByIdDescendingComparator());
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                // A failure while building the adapter is only logged, after the list has already
                // been made visible.
                try {
                    adapter = new WallpaperAdapter(activity, downloadedImages);
                    adapter.clickListener = new ImageClickListener(this);
                    recyclerView.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            Log.e("EXC", "" + e);
        }
    }

    /**
     * Orders items by id from largest to smallest; for example, ids 9 and 6 put 9 first. Equal ids
     * compare as 0, and Collections.sort is stable, so such items keep their listing order.
     */
    public class ByIdDescendingComparator implements Comparator<WallpaperItem> {
        @Override
        @SuppressLint("NewApi")
        public int compare(WallpaperItem a, WallpaperItem b) {
            return Integer.compare(b.id, a.id);
        }
    }
}
