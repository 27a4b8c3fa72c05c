/*
 * Keeps AppOpenManager's static isShowingAd flag in step with the full-screen ad and, once the ad
 * closes, replaces the spent ad with a fresh load.
 */
package app.utils;

import com.apps.mahadevhdwallpaper.utils.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Marks the app open ad as showing, and on dismissal drops it and loads the next one.
 */
public class AppOpenContentCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenContentCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared before loadAd so the spent ad is not kept; AdsTest checks that a different ad
        // object takes its place.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}
