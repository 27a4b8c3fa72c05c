// Stand-in for the ad SDK's client factory.
package e.e.b.b.g.a;

public class wt2 {
}
