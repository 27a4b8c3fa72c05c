// Stand-in base for the ad SDK's full-screen ads: showing opens an empty Dialog on the activity.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;

public class FullScreenAd {
    public String adUnitId;
    public FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (activity == null) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError());
            }
            return;
        }
        Dialog dialog = new Dialog(activity);
        dialog.setOnDismissListener(d -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
        dialog.show();
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
    }
}
