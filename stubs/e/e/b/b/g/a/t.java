// Stand-in for the ad SDK's ad manager: V() loads a blank app open ad on the main thread.
package e.e.b.b.g.a;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.appopen.AppOpenAd;

public class t {
    public hn2 listener;

    public void e1(it2 orientation) {
    }

    public void J2(hn2 listener) {
        this.listener = listener;
    }

    public void V(Object request) {
        hn2 target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            AppOpenAd ad = new AppOpenAd();
            ad.adUnitId = target.adUnitId;
            target.callback.onAdLoaded(ad);
        });
    }
}
