// Stand-in for the ad SDK's app open load listener.
package e.e.b.b.g.a;

import com.google.android.gms.ads.appopen.AppOpenAd;

public class hn2 {
    public final AppOpenAd.AppOpenAdLoadCallback callback;
    public final String adUnitId;

    public hn2(AppOpenAd.AppOpenAdLoadCallback callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }
}
