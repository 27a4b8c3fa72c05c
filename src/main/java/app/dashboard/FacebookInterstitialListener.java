/*
 * Facebook interstitial listener whose callbacks all have empty bodies. The constructor does not
 * keep the activity, so attaching this listener makes no ad event change any state.
 */
package app.dashboard;

import com.apps.mahadevhdwallpaper.ui.FllScrActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitialListener implements InterstitialAdListener {

    public FacebookInterstitialListener(FllScrActivity activity) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }
}
