// Stand-in for the ad SDK's ad manager, whose calls are remote and may throw RemoteException: V()
// loads a blank app open ad on the main thread.
package e.e.b.b.g.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.appopen.AppOpenAd;

public class t {
    public hn2 listener;

    public void e1(it2 orientation) throws RemoteException {
    }

    public void J2(hn2 listener) throws RemoteException {
        this.listener = listener;
    }

    public void V(Object request) throws RemoteException {
        hn2 target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            AppOpenAd ad = new AppOpenAd();
            ad.adUnitId = target.adUnitId;
            target.callback.onAdLoaded(ad);
        });
    }
}
