// Stand-in for the ad SDK's initialize(): reports a blank status on the main thread.
package e.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import e.e.b.b.a.x.b;
import e.e.b.b.a.x.c_2;

public class g {
    public static void m(Context context, c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new b()));
    }
}
