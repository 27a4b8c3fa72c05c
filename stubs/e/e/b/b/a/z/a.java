// Stand-in for the ad SDK's InterstitialAd: loads blank at once, shows an empty Dialog.
package e.e.b.b.a.z;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import e.e.b.b.a.f_2;
import e.e.b.b.a.k;
import e.e.b.b.a.l;

public class a extends k {

    public static void a(Context context, String adUnitId, f_2 request, b callback) {
        a ad = new a();
        ad.adUnitId = adUnitId;
        new Handler(Looper.getMainLooper()).post(() -> callback.b(ad));
    }

    public void b(l callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        show(activity);
    }
}
