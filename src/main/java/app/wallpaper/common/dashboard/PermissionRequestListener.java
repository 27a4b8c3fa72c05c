/*
 * Button handler for a permission rationale dialog. It raises the system prompt for one
 * permission, and the answer comes back to that activity's onRequestPermissionsResult tagged with
 * requestCode.
 */
package app.wallpaper.common.dashboard;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * The rationale dialog's OK: asks for the permission with the given request code.
 */
public class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String permission;
    public final int requestCode;

    public PermissionRequestListener(Activity activity, String permission, int requestCode) {
        this.activity = activity;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so any dialog button given this listener triggers the
        // request.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
