// Stand-in for the ad SDK's adapter creator.
package e.e.b.b.g.a;

public class dd {
}
