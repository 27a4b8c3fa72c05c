// Stand-in for the ad SDK's AdError.
package e.e.b.b.a;

public class a {
}
