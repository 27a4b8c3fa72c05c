// Stand-in for the ad SDK's request converter: returns the request as is.
package e.e.b.b.g.a;

import android.content.Context;

public class at2 {
    public static final at2 a = new at2();

    public Object a(Context context, j1 request) {
        return request;
    }
}
