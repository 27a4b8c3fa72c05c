/*
 * Tests FllScrActivity. open() builds it with three wallpaper URLs, position 1 and an optional
 * from marker, and shown() encodes which action buttons are visible. The tests cover the page
 * title and the button set for each source. They also cover downloading through DownloadManager,
 * with its permission handling and completion receiver, and setting a wallpaper fetched from the
 * local server.
 */
package com.apps.mahadevhdwallpaper;

import static com.apps.mahadevhdwallpaper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.apps.mahadevhdwallpaper.ui.FllScrActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import app.wallpaper.common.model.WallpaperItem;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    /**
     * Items carry only an image URL, and a null from leaves the extra out entirely.
     */
    static FllScrActivity open(String from) {
        ArrayList<WallpaperItem> images = new ArrayList<>();
        for (String name : new String[]{"1", "2", "10"}) {
            WallpaperItem item = new WallpaperItem();
            item.imageUrl = "http://127.0.0.1:8765/img/01MahadevWall/" + name + ".jpg";
            images.add(item);
        }
        Intent intent = new Intent().putExtra("array", images).putExtra("position", 1);
        if (from != null) {
            intent.putExtra("from", from);
        }
        return Robolectric.buildActivity(FllScrActivity.class, intent).setup().get();
    }

    /**
     * Returns one digit per button in the order download, set, share, delete, using "1" when the
     * button is not GONE. For example, "1100" means only download and set are shown.
     */
    private static String shown(FllScrActivity activity) {
        StringBuilder buttons = new StringBuilder();
        for (int id : new int[]{R.id.fab_dwn, R.id.fab_st, R.id.fab_share, R.id.fab_delete}) {
            buttons.append(activity.findViewById(id).getVisibility() != View.GONE ? "1" : "0");
        }
        return buttons.toString();
    }

    @Test
    public void titleFollowsThePagesAndButtonsFollowFrom() {
        FllScrActivity activity = open("dash");
        // Position 1 shows "2 out of 3", and moving the pager to index 2 gives "3 out of 3".
        assertEquals("2 out of 3", activity.titleView.getText().toString());
        activity.viewPager.setCurrentItem(2);
        assertEquals("3 out of 3", activity.titleView.getText().toString());
        assertEquals("1100", shown(activity));
        // Opened from the collection with "dwn", the set, share and delete buttons show; with no
        // marker, none do.
        assertEquals("0111", shown(open("dwn")));
        assertEquals("0000", shown(open(null)));
    }

    @Test
    public void downloadSavesIntoTheAppsDownloadFolderAndCompletionClosesTheSpinner() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FllScrActivity activity = open("dash");
        activity.findViewById(R.id.fab_dwn).performClick();
        // This second tap comes while the first download is still running and must not queue
        // another request.
        activity.findViewById(R.id.fab_dwn).performClick();
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowManager = shadowOf(manager);
        assertEquals(1, shadowManager.getRequestCount());
        DownloadManager.Request request = shadowManager.getRequest(0);
        assertEquals("http://127.0.0.1:8765/img/01MahadevWall/2.jpg", shadowOf(request).getUri().toString());
        String destination = shadowOf(request).getDestination().getPath();
        File folder = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // The file goes straight into the app's external Downloads folder, under a fourteen-digit
        // name ending in .jpg.
        assertEquals(folder.getPath(), new File(destination).getParent());
        assertTrue(new File(destination).getName().matches("\\d{14}\\.jpg"));
        assertTrue(activity.progressDialog.isShowing());
        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Exactly one receiver listens for download completion while the spinner is showing.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(complete).size());

        // A completion broadcast closes the spinner and unregisters the receiver.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.progressDialog.isShowing());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(complete).isEmpty());
    }

    @Test
    public void withoutPermissionItAsksWithCode102OrExplainsFirst() {
        FllScrActivity direct = open("dash");
        direct.findViewById(R.id.fab_dwn).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(direct).getLastRequestedPermission();
        // Without the permission, the tap requests WRITE_EXTERNAL_STORAGE with request code 102.
        assertEquals(102, asked.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);

        // Granted: the same tap goes on to the download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A granted result for code 102 carries on with the download, giving exactly one request.
        direct.onRequestPermissionsResult(102, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        DownloadManager manager = (DownloadManager) direct.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FllScrActivity explained = open("dash");
        // When a rationale should be shown, the tap opens an explanation dialog first. Nothing is
        // requested until the dialog's positive button is pressed.
        shadowOf(explained.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        explained.findViewById(R.id.fab_dwn).performClick();
        assertTrue(explained.dialog.isShowing());
        assertEquals(null, shadowOf(explained).getLastRequestedPermission());
        explained.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(102, shadowOf(explained).getLastRequestedPermission().requestCode);
    }

    @Test
    public void setAsWallpaperScalesTheImageToTheScreen() throws Exception {
        HttpServer server = BackendServer.start(new File("stubs/backend/data"), 8765);
        try {
            FllScrActivity activity = open("dash");
            activity.findViewById(R.id.fab_st).performClick();
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
            // Waits for the image fetched from the server to reach WallpaperManager. The resulting
            // bitmap must match the screen's pixel size exactly.
            waitFor(() -> shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
            Bitmap wallpaper = shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM);
            assertNotNull(wallpaper);
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            assertEquals(metrics.widthPixels, wallpaper.getWidth());
            assertEquals(metrics.heightPixels, wallpaper.getHeight());
            Dialog message = ShadowDialog.getLatestDialog();
            // Success shows the "Wallpaper is set" message and closes the spinner.
            assertEquals("Wallpaper is set", ((TextView) message.findViewById(R.id.dial_msg)).getText().toString());
            assertFalse(activity.progressDialog.isShowing());
        } finally {
            server.stop(0);
        }
    }
}
