// Stand-in for the ad SDK's FullScreenContentCallback: a() dismissed, b() failed to show, c() showed.
package e.e.b.b.a;

public abstract class l {
    public void a() {
    }

    public void b(a adError) {
    }

    public void c() {
    }
}
