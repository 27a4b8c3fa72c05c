// Stand-in for the ad SDK's OnInitializationCompleteListener.
package e.e.b.b.a.x;

public interface c_2 {
    void a(b status);
}
