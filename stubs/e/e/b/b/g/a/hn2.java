// Stand-in for the ad SDK's app open load listener.
package e.e.b.b.g.a;

import e.e.b.b.a.u.a;

public class hn2 {
    public final a.a_2 callback;
    public final String adUnitId;

    public hn2(a.a_2 callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }
}
