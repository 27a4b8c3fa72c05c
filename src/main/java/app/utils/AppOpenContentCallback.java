package app.utils;

import com.apps.mahadevhdwallpaper.utils.AppOpenManager;

/**
 * Marks the app open ad as showing, and on dismissal drops it and loads the next one.
 */
public class AppOpenContentCallback extends e.e.b.b.a.l {
    public final AppOpenManager manager;

    public AppOpenContentCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void a() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void b(e.e.b.b.a.a adError) {

    }

    @Override
    public void c() {
        AppOpenManager.isShowingAd = true;
    }
}
