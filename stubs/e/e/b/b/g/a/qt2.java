// Stand-in for the ad SDK's ad manager builder.
package e.e.b.b.g.a;

import android.content.Context;

public class qt2 {
    public qt2(wt2 factory, Context context, bt2 size, String adUnitId, dd creator) {
    }

    public Object d(Context context, boolean flag) {
        return new t();
    }
}
