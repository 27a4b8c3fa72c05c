// Stand-in for the ad SDK's AdSize.
package e.e.b.b.a;

public class g {
    public static final g i = new g(320, 50);
    public static final g q = new g(0, 0);
    public final int width;
    public final int height;
    public boolean d;

    public g(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
