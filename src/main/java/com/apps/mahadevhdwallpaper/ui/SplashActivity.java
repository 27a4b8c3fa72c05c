/*
 * Shows a splash screen that slides in a start link after three seconds, while an ad fragment
 * loads into a placeholder that stays hidden until onAdLoaded or onAdOpened runs. On creation it
 * first seeds the shared preferences with the bundled ad unit ids, and only where no id is stored
 * yet. The "spnType" setting then picks a native ad fragment when it equals "f" and a banner
 * fragment otherwise. The back key pauses the countdown while an exit dialog shows, and the timer
 * is cancelled on destroy.
 */
package com.apps.mahadevhdwallpaper.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.apps.mahadevhdwallpaper.R;

import app.dashboard.BaseAdActivity;
import app.dashboard.ads.BannerAdFragment;
import app.dashboard.ads.BannerAdFragment.BannerAdListener;
import app.dashboard.ads.NativeAdFragment;
import app.dashboard.ads.NativeAdFragment.NativeAdListener;

public class SplashActivity extends BaseAdActivity implements NativeAdListener, BannerAdListener {

    /**
     * Only one of these two is set, depending on "spnType", and only on a fresh creation; after
     * recreation both stay null.
     */
    public NativeAdFragment nativeAdFragment;
    public BannerAdFragment bannerAdFragment;
    /**
     * Created in onCreate, so onBackPressed and onDestroy rely on onCreate having run first.
     */
    public CountDownTimer skipTimer;
    /**
     * Keeps repeated taps from starting the dashboard more than once before finish takes effect.
     */
    public boolean startClicked = false;
    public TextView startText;
    public FrameLayout adPlaceholder;

    @Override
    public void onBackPressed() {
        // Stops the link from appearing behind the dialog; a later start() counts the full 3000 ms
        // again, not the time that was left.
        skipTimer.cancel();
        ExitHandler.exitDialog(this).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Staying on this screen starts the countdown again if the link is still hidden.
                if (!isFinishing() && startText.getVisibility() != View.VISIBLE) {
                    skipTimer.start();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        setupToolbar(this);
        showProgress();
        titleView.setText(getString(R.string.app_name));

        // Store the bundled ad unit ids where none are saved yet
        if (prefs.preferences.getString("gbId", "").equals("")) {
            prefs.preferences.edit().putString("gbId", getResources().getString(R.string.g_banner_id)).apply();
        }
        if (prefs.preferences.getString("gbmrId", "").equals("")) {
            prefs.preferences.edit().putString("gbmrId", getResources().getString(R.string.g_rect_id)).apply();
        }
        if (prefs.preferences.getString("fbId", "").equals("")) {
            prefs.preferences.edit().putString("fbId", getResources().getString(R.string.f_bnr)).apply();
        }
        if (prefs.preferences.getString("fbmrId", "").equals("")) {
            prefs.preferences.edit().putString("fbmrId", getResources().getString(R.string.f_mbnr)).apply();
        }
        if (prefs.preferences.getString("AppOpenId", "").equals("")) {
            prefs.preferences.edit().putString("AppOpenId", getResources().getString(R.string.g_app_open_id)).apply();
        }
        if (prefs.preferences.getString("gSpnId", "").equals("")) {
            prefs.preferences.edit().putString("gSpnId", getResources().getString(R.string.g_sp_ntv_id)).apply();
        }
        if (prefs.preferences.getString("fSpnId", "").equals("")) {
            prefs.preferences.edit().putString("fSpnId", getResources().getString(R.string.spntv)).apply();
        }
        if (prefs.preferences.getString("fnId", "").equals("")) {
            prefs.preferences.edit().putString("fnId", getResources().getString(R.string.f_nat)).apply();
        }

        startText = findViewById(R.id.tv_start);
        startText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!startClicked) {
                    startClicked = true;
                    Intent dBIntent = new Intent(activity, DashBoardActivity.class);
                    startActivity(dBIntent);
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    // Finishing removes the splash from the back stack, so Back on the dashboard
                    // does not return here.
                    finish();
                }
            }
        });

        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        // Hidden so no empty space shows; only the two ad callbacks below make it visible, and
        // nothing hides it again.
        adPlaceholder.setVisibility(View.GONE);

        // Runs 3000 ms with unused 1000 ms ticks; onFinish reveals the start link after about
        // three seconds.
        skipTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                startText.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_up_in));
                startText.setVisibility(View.VISIBLE);
            }
        }.start();

        // On recreation the fragment manager restores the fragment it already added, so adding
        // another here would duplicate it.
        if (savedInstanceState == null) {
            // Add the ad fragment chosen by the "spnType" setting
            FragmentTransaction transaction;
            Fragment fragment;
            // Only the exact value "f" picks the native fragment; a missing, empty or any other
            // value falls through to the banner.
            if (prefs.preferences.getString("spnType", "").equals("f")) {
                nativeAdFragment = new NativeAdFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                transaction = fragmentManager.beginTransaction();
                fragment = nativeAdFragment;
            } else {
                bannerAdFragment = new BannerAdFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                transaction = fragmentManager.beginTransaction();
                fragment = bannerAdFragment;
            }
            transaction.add(R.id.fl_adplaceholder, fragment, null);
            transaction.commit();
        }
    }

    @Override
    public void onAdLoaded() {
        adPlaceholder.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdOpened() {
        adPlaceholder.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Cancelling keeps onFinish from animating a view of an activity that is being destroyed.
        skipTimer.cancel();
        super.onDestroy();
    }

}
