package app.dashboard;

import com.apps.mahadevhdwallpaper.ui.FllScrActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * A load failure clears googleInterstitialAd. A success stores the ad and attaches a callback
 * that clears it later.
 */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final FllScrActivity activity;

    public InterstitialLoadCallback(FllScrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        activity.googleInterstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.googleInterstitialAd = interstitialAd;
        activity.googleInterstitialAd.setFullScreenContentCallback(new InterstitialCallback(this));
    }
}
