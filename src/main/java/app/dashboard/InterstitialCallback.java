package app.dashboard;

/**
 * Only c() acts, clearing the parent activity's rewardedAd. The other two callbacks do nothing.
 */
public class InterstitialCallback extends e.e.b.b.a.l {
    public final InterstitialLoadCallback parent;

    public InterstitialCallback(InterstitialLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void b(e.e.b.b.a.a adError) {

    }

    @Override
    public void a() {

    }

    @Override
    public void c() {
        parent.activity.rewardedAd = null;
    }
}
