// Stand-in for the ad SDK's InterstitialAdLoadCallback.
package e.e.b.b.a.z;

import e.e.b.b.a.m;

public abstract class b {
    public void b(Object ad) {
    }

    public void a(m error) {
    }
}
