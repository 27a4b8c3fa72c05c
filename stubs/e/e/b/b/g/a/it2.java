// Stand-in for the ad SDK's orientation holder.
package e.e.b.b.g.a;

public class it2 {
    public it2(int orientation) {
    }
}
