// Stand-in for the ad SDK's AppOpenAd: shows an empty Dialog.
package e.e.b.b.a.u;

import android.app.Activity;

import e.e.b.b.a.k;
import e.e.b.b.a.l;
import e.e.b.b.a.m;

public class a extends k {

    public void a(l callback) {
        this.callback = callback;
    }

    public void b(Activity activity) {
        show(activity);
    }

    public abstract static class a_2 {
        public void b(Object ad) {
        }

        public void a(m error) {
        }
    }
}
