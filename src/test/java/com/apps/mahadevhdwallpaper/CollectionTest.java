/*
 * Exercises the saved-images screen under Robolectric. save() creates empty files in the folder
 * DownloadedActivity reads, then the activity is built. openSaved() taps a row and starts
 * FllScrActivity from the intent that tap produced. Each test creates its files before building
 * the activity, because the list is read during setup. The delete test also pauses and resumes the
 * collection so that it rereads the folder after the viewer removes a file.
 */
package com.apps.mahadevhdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.apps.mahadevhdwallpaper.ui.DownloadedActivity;
import com.apps.mahadevhdwallpaper.ui.FllScrActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.wallpaper.common.model.WallpaperItem;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    /**
     * Creates an empty file in the app's Download folder and returns it. The test fails if the
     * file already exists, since createNewFile then returns false.
     */
    private static File save(String name) throws Exception {
        // The app's external Download folder as a device lays it out (Robolectric's
        // getExternalFilesDir lies elsewhere).
        File folder = new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + RuntimeEnvironment.getApplication().getPackageName() + "/files/Download");
        // mkdirs returns false when the folder is already there, so its result is ignored.
        folder.mkdirs();
        File file = new File(folder, name);
        assertTrue(file.createNewFile());
        return file;
    }

    /**
     * The row at position must already be laid out, or findViewByPosition returns null. The intent
     * the click starts must mark the viewer as opened from the collection with "dwn".
     */
    private static FllScrActivity openSaved(DownloadedActivity collection, int position) {
        collection.recyclerView.getLayoutManager().findViewByPosition(position).performClick();
        Intent intent = shadowOf(collection).getNextStartedActivity();
        assertEquals("dwn", intent.getStringExtra("from"));
        // The captured intent is handed to the viewer unchanged, so the viewer receives the same
        // extras the collection put in it.
        return Robolectric.buildActivity(FllScrActivity.class, intent).setup().get();
    }

    @Test
    public void listsSavedImagesNewestFirstAndATapOpensTheViewer() throws Exception {
        // Three images with fourteen-digit names and one text file; only the three images are
        // expected in the list.
        save("20261214093000.jpg");
        save("20261215101500.png");
        save("20261201000000.jpeg");
        save("notes.txt");
        DownloadedActivity activity = Robolectric.buildActivity(DownloadedActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        ArrayList<String> names = new ArrayList<>();
        for (WallpaperItem item : activity.downloadedImages) {
            names.add(new File(item.filePath).getName());
        }
        // The expected order is descending by name, not by creation order: the .jpeg is created
        // last yet is listed last.
        assertEquals("[20261215101500.png, 20261214093000.jpg, 20261201000000.jpeg]", names.toString());
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());

        // With three items, position 1 gives the one-based title "2 out of 3".
        FllScrActivity viewer = openSaved(activity, 1);
        assertEquals("2 out of 3", viewer.titleView.getText().toString());
    }

    @Test
    public void emptyFolderShowsTheEmptyView() {
        DownloadedActivity activity = Robolectric.buildActivity(DownloadedActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
    }

    @Test
    public void shareSendsTheFileThroughTheFileProvider() throws Exception {
        save("20261215101500.jpg");
        DownloadedActivity collection = Robolectric.buildActivity(DownloadedActivity.class).setup().get();
        FllScrActivity viewer = openSaved(collection, 0);
        viewer.findViewById(R.id.fab_share).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(viewer.getString(R.string.file_provider_authorities), uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/20261215101500.jpg"));
    }

    @Test
    public void deleteRemovesTheFileFollowsWithThePagerAndTheCollectionReloads() throws Exception {
        File older = save("20261214093000.jpg");
        File newer = save("20261215101500.jpg");
        ActivityController<DownloadedActivity> controller = Robolectric.buildActivity(DownloadedActivity.class).setup();
        DownloadedActivity collection = controller.get();
        // Position 1 is the older of the two files, because the list runs newest first.
        FllScrActivity viewer = openSaved(collection, 1);
        viewer.findViewById(R.id.fab_delete).performClick();
        assertFalse(older.exists());
        // After the page at index 1 of 2 is deleted, the pager falls back to index 0 and the title
        // counts the single remaining item.
        assertEquals(0, viewer.viewPager.getCurrentItem());
        assertEquals("1 out of 1", viewer.titleView.getText().toString());
        assertFalse(viewer.isFinishing());

        // Pausing and resuming the collection rereads the folder, which now holds only the newer
        // file.
        controller.pause().resume();
        assertEquals(1, collection.downloadedImages.size());
        assertEquals(newer.getAbsolutePath(), collection.downloadedImages.get(0).filePath.replace("file://", ""));

        // Runs one second of posted main-looper work before the second delete tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        viewer.findViewById(R.id.fab_delete).performClick();
        assertFalse(newer.exists());
        // Deleting the last remaining image finishes the viewer rather than leaving an empty
        // pager.
        assertTrue(viewer.isFinishing());
    }
}
