// Stand-in for the ad SDK's main-thread handler holder.
package e.e.b.b.g.a;

import android.os.Handler;
import android.os.Looper;

public class vm {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
