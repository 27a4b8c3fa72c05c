// Stand-in for the ad SDK's InitializationStatus.
package e.e.b.b.a.x;

public class b {
}
