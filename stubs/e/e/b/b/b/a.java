// Stand-in for the ad SDK's internal helper: i() is a null check, F3() logs.
package e.e.b.b.b;

import android.util.Log;

public class a {
    public static Object i(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    public static void F3(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
