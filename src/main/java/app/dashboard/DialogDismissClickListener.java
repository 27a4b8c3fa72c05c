/*
 * Click listener for a message dialog's OK button: every click dismisses the stored dialog,
 * whichever view was tapped.
 */
package app.dashboard;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * The message dialog's OK: closes the dialog.
 */
public class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(BaseAdActivity activity, String title, Context context, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
