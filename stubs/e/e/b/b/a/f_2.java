// Stand-in for the ad SDK's AdRequest.
package e.e.b.b.a;

public class f_2 {
    public f_2(a builder) {
    }

    public static class a {
    }
}
