// Stand-in for the ad SDK's LoadAdError.
package e.e.b.b.a;

public class m extends a {
}
