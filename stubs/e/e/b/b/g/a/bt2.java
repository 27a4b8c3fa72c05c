// Stand-in for the ad SDK's internal ad size.
package e.e.b.b.g.a;

public class bt2 {
    public static bt2 c() {
        return new bt2();
    }
}
