/*
 * Full-screen callback attached by InterstitialLoadCallback once an ad loads. It reaches the
 * FllScrActivity through parent.activity.
 */
package app.dashboard;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Only onAdShowedFullScreenContent acts, clearing the parent activity's googleInterstitialAd. The
 * other two callbacks do nothing.
 */
public class InterstitialCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback parent;

    public InterstitialCallback(InterstitialLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

    }

    @Override
    public void onAdDismissedFullScreenContent() {

    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Google interstitial objects are single-use, so the reference is dropped as soon as the
        // ad appears.
        parent.activity.googleInterstitialAd = null;
    }
}
