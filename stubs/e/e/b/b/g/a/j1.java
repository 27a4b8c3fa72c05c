// Stand-in for the ad SDK's internal request.
package e.e.b.b.g.a;

public class j1 {
    public j1(i1 builder) {
    }
}
