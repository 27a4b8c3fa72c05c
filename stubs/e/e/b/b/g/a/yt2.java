// Stand-in for the ad SDK's client holder.
package e.e.b.b.g.a;

public class yt2 {
    public static final yt2 j = new yt2();
    public final wt2 b = new wt2();
}
