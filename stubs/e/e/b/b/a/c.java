// Stand-in for the ad SDK's AdListener.
package e.e.b.b.a;

public abstract class c {
    public void a() {
    }
}
