/*
 * Mobile Ads initialization listener that takes no action on completion; its constructor does not
 * keep the activity.
 */
package app.dashboard;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.apps.mahadevhdwallpaper.ui.FllScrActivity;

public class InterstitialNoopListener implements OnInitializationCompleteListener {

    public InterstitialNoopListener(FllScrActivity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {

    }
}
