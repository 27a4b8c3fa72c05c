/*
 * Builds and shows the exit confirmation in one call and returns the dialog already on screen, so
 * the caller can keep it or dismiss it.
 */
package com.apps.mahadevhdwallpaper.ui;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.apps.mahadevhdwallpaper.R;

/**
 * The exit confirmation: Yes finishes the activity, No only closes the dialog.
 */
public class ExitHandler {

    public static AlertDialog exitDialog(final Activity activity) {
        // No has no listener; AlertDialog still closes itself when any of its buttons is pressed.
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.exit_msg)
                .setPositiveButton(R.string.label_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton(R.string.label_no, null)
                .show();
    }
}
