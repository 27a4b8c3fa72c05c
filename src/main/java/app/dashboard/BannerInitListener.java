/*
 * Serves as the callback handed to Mobile Ads initialization; its handler reads nothing from the
 * status, so no banner step depends on initialization finishing.
 */
package app.dashboard;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * The initialization result is ignored; the banner is requested right after without waiting.
 */
public class BannerInitListener implements OnInitializationCompleteListener {

    public BannerInitListener(BaseAdActivity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {

    }
}
