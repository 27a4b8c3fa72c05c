/*
 * Shows a swipeable full-screen pager over the wallpapers passed in the "array" extra, opened at
 * the "position" extra, with a floating menu to download, set as wallpaper, share or delete the
 * current image. The "from" extra decides which menu buttons appear. Each button press closes the
 * menu and then locks out further presses for one second through clickLocked. Downloading first
 * passes a storage-permission check, possibly across a system dialog and
 * onRequestPermissionsResult, before startDownload queues the file with DownloadManager. Deleting
 * removes the file, sets the shared "isRefresh" preference and rebuilds the pager around the
 * remaining items.
 */
package com.apps.mahadevhdwallpaper.ui;

import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.apps.mahadevhdwallpaper.R;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import app.wallpaper.common.adapter.FullScreenPagerAdapter;
import app.dashboard.BaseAdActivity;
import app.dashboard.FacebookInterstitialListener;
import app.dashboard.InterstitialLoadCallback;
import app.dashboard.InterstitialNoopListener;
import app.wallpaper.common.dashboard.PermissionRequestListener;
import app.wallpaper.common.download.DownloadCallback;
import app.wallpaper.common.download.DownloadReceiver;
import app.wallpaper.common.download.ImageDownloader;
import app.wallpaper.common.model.WallpaperItem;
import app.wallpaper.common.progress.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class FllScrActivity extends BaseAdActivity implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Interstitial from com.facebook.ads, created in onCreate whenever the "iType" preference is
     * not "g".
     */
    public InterstitialAd interstitialAd;
    /**
     * Google Mobile Ads interstitial; it is only read here, in showAd, which skips it while it is
     * null.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd googleInterstitialAd;
    public FullScreenPagerAdapter pagerAdapter;
    /**
     * Value of the "from" extra, or "" when that extra is absent; it controls which menu buttons
     * are visible.
     */
    public String source;
    public ArrayList<WallpaperItem> images;
    public ViewPager viewPager;
    public FloatingActionButton downloadButton, setWallpaperButton, shareButton, deleteButton;
    public FloatingActionMenu fabMenu;
    /**
     * Page the menu actions act on. It is set in onCreate and at the start of each onClick, not on
     * swipes.
     */
    public int currentPosition = DEFAULT_VALUE;
    /**
     * Total shown in the "N out of M" title; it is recomputed after each delete.
     */
    public int imageCount = 0;
    /**
     * True for one second after any menu button press; presses during that time are ignored.
     */
    public boolean clickLocked = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_scr);
        setupToolbar(this);
        showProgress();

        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeScreen();
            }
        });

        viewPager = (ViewPager) findViewById(R.id.vp_albumImages);
        adContainer = (LinearLayout) findViewById(R.id.image_ad_container);

        fabMenu = (FloatingActionMenu) findViewById(R.id.menu_red);
        fabMenu.setClosedOnTouchOutside(true);
        fabMenu.setMenuButtonColorNormal(getResources().getColor(R.color.semi_black));
        fabMenu.setMenuButtonColorPressed(getResources().getColor(R.color.black));

        downloadButton = (FloatingActionButton) findViewById(R.id.fab_dwn);
        setWallpaperButton = (FloatingActionButton) findViewById(R.id.fab_st);
        shareButton = (FloatingActionButton) findViewById(R.id.fab_share);
        deleteButton = (FloatingActionButton) findViewById(R.id.fab_delete);
        downloadButton.setOnClickListener(this);
        setWallpaperButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        downloadButton.setColorNormal(getResources().getColor(R.color.black));
        downloadButton.setColorPressed(getResources().getColor(R.color.black));
        setWallpaperButton.setColorNormal(getResources().getColor(R.color.black));
        setWallpaperButton.setColorPressed(getResources().getColor(R.color.black));
        shareButton.setColorNormal(getResources().getColor(R.color.black));
        shareButton.setColorPressed(getResources().getColor(R.color.black));
        deleteButton.setColorNormal(getResources().getColor(R.color.black));
        deleteButton.setColorPressed(getResources().getColor(R.color.black));

        // Falls back to the first page when the extra is missing.
        currentPosition = DEFAULT_VALUE;
        if (getIntent().hasExtra("position")) {
            currentPosition = getIntent().getIntExtra("position", DEFAULT_VALUE);
        }
        source = "";
        if (getIntent().hasExtra("from")) {
            source = getIntent().getStringExtra("from");
        }
        images = new ArrayList<>();
        if (getIntent().hasExtra("array")) {
            // The empty list is replaced only when the extra is present.
            images = (ArrayList<WallpaperItem>) getIntent().getSerializableExtra("array");
        }
        pagerAdapter = new FullScreenPagerAdapter(activity, images);
        viewPager.setAdapter(pagerAdapter);
        // The page-change listener is attached only after this initial jump, so the jump does not
        // update the title; the title is set explicitly further down.
        viewPager.setCurrentItem(currentPosition);
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the third page of five reads "3 out of 5".
                titleView.setText((position + 1) + " out of " + imageCount);
                fabMenu.close(true);
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Must be set before the first swipe, because the listener reads imageCount rather than
        // images.size().
        imageCount = images.size();
        titleView.setText((currentPosition + 1) + " out of " + imageCount);

        // An "iType" of "g" selects the Google interstitial, loaded with the "giId" unit id. Any
        // other value, including a missing preference, selects the com.facebook.ads interstitial
        // with the "fiId" placement id.
        if (prefs.preferences.getString("iType", "").equals("g")) {
            MobileAds.initialize(this, new InterstitialNoopListener(this));
            AdRequest adRequest = new AdRequest(new AdRequest.Builder());
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, prefs.preferences.getString("giId", ""), adRequest, new InterstitialLoadCallback(this));
        } else {
            interstitialAd = new InterstitialAd(this, prefs.preferences.getString("fiId", ""));
            FacebookInterstitialListener adListener = new FacebookInterstitialListener(this);
            InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(adListener).build();
            interstitialAd.loadAd(loadAdConfig);
        }

        loadBannerAd();

        // A "from" of "dwn" shows share, delete and set-wallpaper. Any other non-empty value shows
        // download and set-wallpaper. With no "from" extra, every action button is hidden.
        if (!source.equals("")) {
            if (source.equals("dwn")) {
                downloadButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                downloadButton.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
            }
            setWallpaperButton.setVisibility(View.VISIBLE);
        } else {
            downloadButton.setVisibility(View.GONE);
            setWallpaperButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is not cleared here, so the pager is rebuilt on every resume while it stays
        // set. The rebuild jumps back to currentPosition, the page recorded at creation or at the
        // last button press.
        if (prefs.preferences.getBoolean("isRefresh", false)) {
            pagerAdapter.refresh();
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(currentPosition);
        }
    }

    @Override
    public void onBackPressed() {
        // Releases the com.facebook.ads interstitial before leaving; the Google one is not touched
        // here.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        closeScreen();
    }

    /**
     * Finishes with the same slide-out animation used by the toolbar arrow and the back key.
     */
    public void closeScreen() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    /**
     * Shows whichever interstitial "iType" selects. The Google one is shown only if set, and the
     * other only once loaded; otherwise nothing happens and the caller carries on.
     */
    public void showAd() {
        if (prefs.preferences.getString("iType", "").equals("g")) {
            if (googleInterstitialAd != null) {
                googleInterstitialAd.show(activity);
            }
        } else {
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        }
    }

    /**
     * Shows a non-cancelable spinner, then builds and queues the DownloadManager request itself.
     * An ImageDownloader carries the URL, context, file name, download id and receiver for it.
     */
    public void startDownload(String url) {
        progressDialog = new LoadingDialog(activity);
        progressDialog.setStyle(LoadingDialog.ProgressStyle.SPIN_INDETERMINATE);
        progressDialog.dimAmount = 0.5f;
        progressDialog.dialog.setCancelable(false);
        progressDialog.show();
        // The pattern yields a 14-character, digits-only string, passed to ImageDownloader as its
        // id; Locale.US keeps the digits ASCII whatever the device language.
        SimpleDateFormat inFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        String id = inFormat.format(new Date());
        ImageDownloader imageDownloader = new ImageDownloader(this, url, id);
        DownloadCallback downloadCallback = new DownloadCallback() {};
        imageDownloader.downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(imageDownloader.url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDescription(imageDownloader.context.getString(R.string.status_downloading_dw))
                .setTitle(imageDownloader.context.getString(R.string.image_file_title_dw));
        // Targets the app's external files Download directory, the same folder DownloadedActivity
        // scans, using fileName with ".jpg" appended.
        request.setDestinationInExternalFilesDir(imageDownloader.context, Environment.DIRECTORY_DOWNLOADS,
                imageDownloader.fileName + ".jpg");
        request.setVisibleInDownloadsUi(true);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // Both mobile data and Wi-Fi may carry the download.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        // enqueue returns the id that DownloadManager reports in its completion broadcast; it is
        // stored on the same ImageDownloader the receiver below is given.
        imageDownloader.downloadId = imageDownloader.downloadManager.enqueue(request);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        DownloadReceiver receiver = new DownloadReceiver(imageDownloader, downloadCallback);
        imageDownloader.receiver = receiver;
        // The receiver is registered for every ACTION_DOWNLOAD_COMPLETE broadcast and is also kept
        // on imageDownloader.receiver.
        imageDownloader.context.registerReceiver(receiver, filter);
    }

    @Override
    public void onClick(View v) {
        // Read before the lock check, so even an ignored press updates the position.
        currentPosition = viewPager.getCurrentItem();
        // The first press takes the lock, and the timer at the end releases it after 1000 ms. The
        // lock is taken for any view id, even one that matches no case.
        if (!clickLocked) {
            clickLocked = true;
            switch (v.getId()) {
                case R.id.fab_dwn: {
                    fabMenu.close(true);
                    showAd();
                    // The ad is shown before the permission check, whether or not the download
                    // then goes ahead.
                    requestDownloadPermission();
                    break;
                }
                case R.id.fab_st: {
                    fabMenu.close(true);
                    showAd();
                    progressDialog.show();
                    // Glide loads the current item's imageUrl as a Bitmap asynchronously; the
                    // wallpaper is set only when onResourceReady runs.
                    Glide.with(this).asBitmap().load(images.get(currentPosition).imageUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bmp, @Nullable Transition<? super Bitmap> transition) {
                            try {
                                WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                                DisplayMetrics metrics = new DisplayMetrics();
                                ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
                                int width = metrics.widthPixels;
                                int height = metrics.heightPixels;
                                // extractThumbnail scales and center-crops to exactly the screen
                                // size. For example, a 2000x1000 image on a 1080x1920 screen keeps
                                // about the middle 562-pixel-wide column, scaled up to 1080x1920.
                                bmp = ThumbnailUtils.extractThumbnail(bmp, width, height);
                                myWallpaperManager.setBitmap(bmp);
                                // Records the screen size as the desired wallpaper dimensions.
                                myWallpaperManager.suggestDesiredDimensions(width, height);
                                // The confirmation is shown only after setBitmap returns
                                // without an IOException.
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                showMessageDialog(activity, "Wallpaper is set", getResources().getString(R.string.app_name));
                            } catch (IOException e1) {
                                e1.printStackTrace();
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                showMessageDialog(activity, "Wallpaper could not be set", getResources().getString(R.string.app_name));
                            }
                        }
                    });
                    break;
                }
                case R.id.fab_share: {
                    fabMenu.close(true);
                    String authority = activity.getResources().getString(R.string.file_provider_authorities);
                    File photoFile = new File(images.get(viewPager.getCurrentItem()).filePath.replace("file://", ""));

                    Uri photoURI = FileProvider.getUriForFile(activity, authority, photoFile);

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                    break;
                }
                case R.id.fab_delete: {
                    fabMenu.close(true);
                    // An empty list closes the screen without touching any file.
                    if (images.size() > 0) {
                        File file = new File(images.get(viewPager.getCurrentItem()).filePath.replace("file://", ""));
                        // Up to three attempts are made: a plain delete, a delete through the
                        // canonical path, then Context.deleteFile with the bare name, which looks
                        // in the app's internal files directory. Each later attempt runs only if
                        // the file still exists.
                        file.delete();
                        if (file.exists()) {
                            try {
                                file.getCanonicalFile().delete();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                if (file.exists()) {
                                    getApplicationContext().deleteFile(file.getName());
                                }
                            }
                        }
                        // Makes DownloadedActivity rescan its folder on its next resume.
                        prefs.preferences.edit().putBoolean("isRefresh", true).apply();

                        int pos = viewPager.getCurrentItem();
                        // Removed by the page index read just before, then the adapter is
                        // refreshed and set again.
                        images.remove(pos);
                        if (images.size() <= 0) {
                            closeScreen();
                        }
                        pagerAdapter.refresh();
                        viewPager.setAdapter(pagerAdapter);
                        // With 3 images and page 2 deleted, 2 remain and pos 2 is past the end, so
                        // page 1 is shown and the title reads "2 out of 2". Deleting page 0 of 3
                        // keeps pos 0, which now holds the former page 1.
                        if (pos >= images.size()) {
                            viewPager.setCurrentItem(pos - 1);
                        } else {
                            viewPager.setCurrentItem(pos);
                        }
                        imageCount = images.size();
                        titleView.setText((viewPager.getCurrentItem() + 1) + " out of " + imageCount);

                    } else {
                        closeScreen();
                    }
                    break;
                }
            }
            // Runs 1000 ms with ticks every 500 ms; only onFinish acts, releasing the lock.
            new CountDownTimer(1000, 500) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    clickLocked = false;
                }
            }.start();
        }
    }

    /**
     * Starts the download of the current image at once if WRITE_EXTERNAL_STORAGE is granted.
     * Otherwise it requests the permission with code 102, first showing an explanation dialog when
     * the system says a rationale is due. After a grant, onRequestPermissionsResult calls this
     * method again, which then takes the granted branch.
     */
    public final void requestDownloadPermission() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                != PackageManager.PERMISSION_GRANTED) {
            String rationale = getString(R.string.permission_write_storage_rationale);
            // shouldShowRequestPermissionRationale exists only from API 23, so on older systems
            // the request goes straight to the system.
            boolean showRationale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")
                    : false;
            if (showRationale) {
                String title = getString(R.string.permission_title_rationale);
                // The OK button's listener receives the permission and code 102, the code
                // onRequestPermissionsResult checks; Cancel only closes the dialog.
                PermissionRequestListener permissionListener = new PermissionRequestListener(this,
                        "android.permission.WRITE_EXTERNAL_STORAGE", 102);
                String ok = getString(R.string.label_ok);
                String no = getString(R.string.label_cancel);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(title);
                builder.setMessage(rationale);
                builder.setPositiveButton(ok, permissionListener);
                builder.setNegativeButton(no, null);
                dialog = builder.create();
                dialog.show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 102);
            }
        } else {
            try {
                // Spaces are encoded as %20 before the URL is parsed. Any exception while queuing,
                // such as DownloadManager rejecting a non-HTTP URI, appears as a toast with its
                // message.
                startDownload(images.get(currentPosition).imageUrl.replace(" ", "%20"));
            } catch (Exception e) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 102: {
                // A denial, or a cancelled request with empty grantResults, does nothing; the user
                // must press download again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestDownloadPermission();
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
