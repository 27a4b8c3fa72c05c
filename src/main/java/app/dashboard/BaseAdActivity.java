/*
 * Base activity that gives its subclasses a banner slot, a toolbar, a loading dialog and a message
 * dialog. setupToolbar creates the PrefsManager, so it has to run before loadBannerAd.
 * loadBannerAd reads the stored "bType" preference and either hands off to loadFacebookBanner or
 * builds a Google adaptive banner. Both paths add the new view to adContainer, which must already
 * be set. isNetworkConnected is static and needs only a Context.
 */
package app.dashboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.utils.PrefsManager;
import app.wallpaper.common.progress.LoadingDialog;

import com.apps.mahadevhdwallpaper.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class BaseAdActivity extends AppCompatActivity {

    public TextView titleView;
    public Activity activity;
    /**
     * Null until setupToolbar runs; loadBannerAd dereferences it.
     */
    public PrefsManager prefs;

    /**
     * Replaced by each showProgress call; the response listeners check isShowing and dismiss it.
     */
    public LoadingDialog progressDialog;
    public AlertDialog dialog;
    public AdView fbAdView;
    public com.google.android.gms.ads.AdView adView;
    public LinearLayout adContainer;

    public Toolbar toolbar;

    /**
     * Any "bType" value other than "f" chooses the Google banner, including the empty default
     * before configuration arrives.
     */
    public void loadBannerAd() {
        if (prefs.preferences.getString("bType", "").equals("f")) {
            loadFacebookBanner();
        } else {
            // Initialization is started before the view is built; its completion goes to
            // BannerInitListener.
            MobileAds.initialize(this, new BannerInitListener(this));
            adView = new com.google.android.gms.ads.AdView(this);
            adView.setAdUnitId(prefs.preferences.getString("gbId", ""));
            adView.setAdListener(new BannerAdListener(this));
            adContainer.addView(adView);
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = new AdRequest(builder);

            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Screen width in density-independent pixels: 1080 px at density 3.0 gives 360.
            int adWidth = (int) (widthPixels / density);

            // Anchored adaptive banner: height scales with the width, capped at 15% of the screen height
            Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
            DisplayMetrics displayMetrics;
            Configuration configuration;
            int screenHeight;
            if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                    && (configuration = resources.getConfiguration()) != null) {
                int orientation = configuration.orientation;
                // The expression yields heightPixels over density, rounded: 2160 px at 3.0 gives
                // 720.
                screenHeight = Math.round((orientation == orientation ? displayMetrics.heightPixels
                        : displayMetrics.widthPixels) / displayMetrics.density);
            } else {
                // -1 marks missing resources, metrics or configuration and leads to AdSize.INVALID
                // below.
                screenHeight = -1;
            }

            com.google.android.gms.ads.AdSize size;
            if (screenHeight == -1) {
                size = com.google.android.gms.ads.AdSize.INVALID;
            } else {
                // For a 720 dp screen, 15% is 108, so the cap becomes 90.
                int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
                int adHeight;
                // The height bands follow the 728x90, 468x60 and 320x50 banner ratios, with fixed
                // heights of 81 and 68 between them. For 360 dp the last branch gives round(360 /
                // 320 * 50) = 56.
                if (adWidth > 655) {
                    adHeight = Math.round(adWidth / 728.0F * 90.0F);
                } else if (adWidth > 632) {
                    adHeight = 81;
                } else if (adWidth > 526) {
                    adHeight = Math.round(adWidth / 468.0F * 60.0F);
                } else if (adWidth > 432) {
                    adHeight = 68;
                } else {
                    adHeight = Math.round(adWidth / 320.0F * 50.0F);
                }
                // The height is clamped to at least 50 and at most maxHeight; 56 stays 56, giving
                // a 360x56 size.
                int height = Math.max(Math.min(adHeight, maxHeight), 50);
                size = new com.google.android.gms.ads.AdSize(adWidth, height);
            }
            size.d = true;
            //Set ad size.
            adView.setAdSize(size);

            adView.loadAd(adRequest);
        }
    }

    public void loadFacebookBanner() {

        // Fixed 50-dp-high banner using the stored "fbId" placement, which is empty until
        // configuration is saved.
        fbAdView = new AdView(this, prefs.preferences.getString("fbId", ""), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(fbAdView);
        fbAdView.loadAd();

    }

    /**
     * Call this after setContentView, since it looks up R.id.toolbar in the current layout. The
     * empty title leaves tv_headerText to carry the heading.
     */
    public void setupToolbar(Activity activity) {
        this.activity = activity;
        prefs = new PrefsManager(this.activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        titleView = toolbar.findViewById(R.id.tv_headerText);
    }

    public void showProgress() {
        progressDialog = new LoadingDialog(this);
        progressDialog.setStyle(LoadingDialog.ProgressStyle.SPIN_INDETERMINATE);
        progressDialog.dimAmount = 0.5f;
        // The back key cannot cancel it, so a listener has to dismiss it.
        progressDialog.dialog.setCancelable(false);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network, and true while connecting as well as when
        // connected.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();

    }

    public void showMessageDialog(Context context, String message, String title) {

        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);

        Dialog dialog = new Dialog(context);
        dialog.setCancelable(true);

        // The no-title feature must be requested before setContentView below.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the dialog_common layout supply its own shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setWindowAnimations(R.style.LangDialog);

        TextView titleText = dialogLayout.findViewById(R.id.dial_title);
        TextView messageText = dialogLayout.findViewById(R.id.dial_msg);
        TextView ok = dialogLayout.findViewById(R.id.dial_dismiss);

        titleText.setText(title);
        messageText.setText(message);

        // The button listener receives the title, context and dialog so it can close this dialog.
        ok.setOnClickListener(new DialogDismissClickListener(this, title, context, dialog));

        dialog.setOnDismissListener(new MessageDialogDismissListener(this));

        dialog.setContentView(dialogLayout);
        dialog.show();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing here keeps the dialog from staying attached to the window of a stopped
        // activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


}
