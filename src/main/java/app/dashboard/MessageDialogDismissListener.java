/*
 * Supplies a message dialog's dismiss callback with an empty body, so closing the dialog starts no
 * further work.
 */
package app.dashboard;

import android.content.DialogInterface;

/**
 * Nothing follows the message dialog's dismissal.
 */
public class MessageDialogDismissListener implements DialogInterface.OnDismissListener {

    public MessageDialogDismissListener(BaseAdActivity activity) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
