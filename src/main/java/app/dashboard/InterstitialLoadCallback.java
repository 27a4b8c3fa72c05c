package app.dashboard;

import com.apps.mahadevhdwallpaper.ui.FllScrActivity;

/**
 * A load failure clears rewardedAd. A success stores the ad and attaches a callback that clears it
 * later.
 */
public class InterstitialLoadCallback extends e.e.b.b.a.z.b {
    public final FllScrActivity activity;

    public InterstitialLoadCallback(FllScrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.e.b.b.a.m adError) {
        activity.rewardedAd = null;
    }

    @Override
    public void b(Object interstitialAd) {
        // Assumes the loaded object is an e.e.b.b.a.z.a; any other type throws ClassCastException.
        activity.rewardedAd = (e.e.b.b.a.z.a) interstitialAd;
        activity.rewardedAd.b(new InterstitialCallback(this));
    }
}
