package app.dashboard;

/**
 * Nothing happens when the banner loads; the view is already in the container.
 */
public class BannerAdListener extends e.e.b.b.a.c {

    public BannerAdListener(BaseAdActivity activity) {
    }
}
