package app.dashboard;

import com.apps.mahadevhdwallpaper.ui.FllScrActivity;

/**
 * The initialization result is ignored, and nothing here waits for it.
 */
public class InterstitialNoopListener implements e.e.b.b.a.x.c_2 {

    public InterstitialNoopListener(FllScrActivity activity) {
    }

    @Override
    public void a(e.e.b.b.a.x.b initializationStatus) {

    }
}
