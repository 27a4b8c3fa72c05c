package app.dashboard;

/**
 * The initialization result is ignored; the banner is requested right after without waiting.
 */
public class BannerInitListener implements e.e.b.b.a.x.c_2 {

    public BannerInitListener(BaseAdActivity activity) {
    }

    @Override
    public void a(e.e.b.b.a.x.b initializationStatus) {

    }
}
