// Stand-in base for full-screen ads: showing opens an empty Dialog on the activity.
package e.e.b.b.a;

import android.app.Activity;
import android.app.Dialog;

public class k {
    public String adUnitId;
    public l callback;

    public void show(Activity activity) {
        if (activity == null) {
            if (callback != null) {
                callback.b(new a());
            }
            return;
        }
        Dialog dialog = new Dialog(activity);
        dialog.setOnDismissListener(d -> {
            if (callback != null) {
                callback.a();
            }
        });
        dialog.show();
        if (callback != null) {
            callback.c();
        }
    }
}
