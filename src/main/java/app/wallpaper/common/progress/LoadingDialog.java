/*
 * Wraps one Dialog: setStyle supplies its content, and show reads dimAmount at the moment it is
 * called, so a change made while the dialog is showing takes effect only at the next show.
 */
package app.wallpaper.common.progress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A spinner in a dialog without a title. dimAmount is applied each time it shows.
 */
public class LoadingDialog {

    public enum ProgressStyle {SPIN_INDETERMINATE}

    public final Dialog dialog;
    /**
     * Defaults to 0, so the screen behind stays undimmed unless this is set; the window accepts
     * values from 0 to 1.
     */
    public float dimAmount;

    public LoadingDialog(Context context) {
        dialog = new Dialog(context);
        // Must come before any setContentView, which is why it runs here, before setStyle can be
        // called.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setStyle(ProgressStyle style) {
        ProgressBar spinner = new ProgressBar(dialog.getContext());
        spinner.setIndeterminate(style == ProgressStyle.SPIN_INDETERMINATE);
        dialog.setContentView(spinner);
    }

    public void show() {
        dialog.getWindow().setDimAmount(dimAmount);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
