/*
 * Extends AdListener without overriding any callback, so banner events keep its inherited
 * behaviour.
 */
package app.dashboard;

import com.google.android.gms.ads.AdListener;

/**
 * Nothing happens when the banner loads; the view is already in the container.
 */
public class BannerAdListener extends AdListener {

    public BannerAdListener(BaseAdActivity activity) {
    }
}
