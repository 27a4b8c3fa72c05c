/*
 * Drives DashBoardActivity against a local HTTP server that BackendServer starts on port 8765. The
 * server serves either the stubs data folder or a fresh temporary directory. open() starts the
 * server before the activity so the activity's requests reach it, then waits until the spinner
 * closes and the more-apps adapter exists. The server field is shared with the @After hook, which
 * stops the server so the next test can bind the same port. The tests then check stored
 * preferences, list order, drawer behaviour and the no-data, refused and offline branches.
 */
package com.apps.mahadevhdwallpaper;

import static com.apps.mahadevhdwallpaper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.apps.mahadevhdwallpaper.ui.DashBoardActivity;
import com.apps.mahadevhdwallpaper.ui.DownloadedActivity;
import com.apps.mahadevhdwallpaper.ui.FllScrActivity;
import com.apps.mahadevhdwallpaper.ui.PolicyActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.wallpaper.common.model.WallpaperItem;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Set by open() and reassigned partway through the failure test; null means there is nothing
     * to stop.
     */
    private HttpServer server;

    private DashBoardActivity open(File data) throws Exception {
        server = BackendServer.start(data, 8765);
        DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        // Waits on both the spinner and the more-apps adapter so the tests can read either list.
        // waitFor gives up silently after ten seconds, which leaves the later assertions to fail.
        waitFor(() -> !activity.progressDialog.isShowing() && activity.moreAppsAdapter != null);
        return activity;
    }

    @After
    public void stopServer() {
        if (server != null) {
            // A stop delay of 0 closes the server at once, freeing the port for the next test.
            server.stop(0);
        }
    }

    @Test
    public void configStoresAdSettingsAndShowsWallpapersByNumber() throws Exception {
        DashBoardActivity activity = open(new File("stubs/backend/data"));
        SharedPreferences prefs = activity.prefs.preferences;
        assertEquals("stand-in-banner", prefs.getString("gbId", null));
        assertEquals("stand-in-app-open", prefs.getString("AppOpenId", null));
        assertEquals("stand-in-fb-interstitial", prefs.getString("fiId", null));
        assertEquals("g", prefs.getString("spnType", null));
        // The privacy policy URL points at the local server's host and port.
        assertEquals("http://127.0.0.1:8765/policy.html", activity.privacyPolicy);
        int[] order = new int[3];
        for (int i = 0; i < 3; i++) {
            order[i] = activity.wallpapers.get(i).id;
        }
        // Ids are expected in numeric order, so 10 comes after 2, not between 1 and 2 as a text
        // sort would place it.
        assertEquals("[1, 2, 10]", java.util.Arrays.toString(order));
        // Each image URL is built from the server base, /img/, the folder name and the file name.
        assertEquals("http://127.0.0.1:8765/img/01MahadevWall/10.jpg", activity.wallpapers.get(2).imageUrl);
        assertEquals(View.VISIBLE, activity.wallpaperList.getVisibility());
        assertEquals(3, activity.wallpaperList.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.emptyView.getVisibility());
    }

    @Test
    public void aNameWithoutANumberIsStillListed() throws Exception {
        File data = Files.createTempDirectory("backend").toFile();
        File folder = new File(data, "01MahadevWall");
        folder.mkdir();
        new File(folder, "7.jpg").createNewFile();
        new File(folder, "om.jpg").createNewFile();
        // The folder holds 7.jpg and om.jpg. Both are listed, and om.jpg, whose name has no
        // number, comes first.
        DashBoardActivity activity = open(data);
        assertEquals(2, activity.wallpapers.size());
        assertEquals("http://127.0.0.1:8765/img/01MahadevWall/om.jpg", activity.wallpapers.get(0).imageUrl);
        assertEquals(View.VISIBLE, activity.wallpaperList.getVisibility());
    }

    @Test
    public void moreAppsFillTheDrawerAndATapOpensTheAppAndClosesIt() throws Exception {
        DashBoardActivity activity = open(new File("stubs/backend/data"));
        // Three entries: a heading row at index 0 followed by two apps, neither of which may link
        // to this app's own package.
        assertEquals(3, activity.moreAppItems.size());
        assertEquals("MORE APPS BY DEVELOPER", activity.moreAppItems.get(0).name);
        for (int i = 1; i < 3; i++) {
            assertFalse(activity.moreAppItems.get(i).url.endsWith(activity.getPackageName()));
        }
        activity.drawer.openDrawer(GravityCompat.START, false);
        assertEquals(8, activity.drawer.getDrawerState());

        // Row 1 is the first app after the heading.
        View row = activity.moreAppsList.getLayoutManager().findViewByPosition(1);
        assertEquals("Ganesha Wallpapers", ((TextView) row.findViewById(R.id.tv_app)).getText().toString());
        row.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The tap opens the app's store page as an ACTION_VIEW intent carrying the store URL.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.ganesha", opened.getDataString());
        // The drawer slides shut frame by frame.
        for (int i = 0; i < 40 && activity.drawer.getDrawerState() != 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Each pass runs 50 ms of looper time and then calls computeScroll to step the closing
            // drawer. The loop makes at most 40 passes, which is two seconds of looper time.
            activity.drawer.computeScroll();
        }
        // State 0 is DrawerLayout's idle state, reached only once the drawer has fully closed.
        assertEquals(0, activity.drawer.getDrawerState());
    }

    @Test
    public void wallpaperTapOpensViewerOnceAndDrawerEntriesOpenTheirScreens() throws Exception {
        DashBoardActivity activity = open(new File("stubs/backend/data"));
        ShadowActivity shadow = shadowOf(activity);
        // Two quick taps, position 2 then position 1: only the first starts the viewer, and the
        // null check below confirms no second start.
        activity.wallpaperList.getLayoutManager().findViewByPosition(2).performClick();
        activity.wallpaperList.getLayoutManager().findViewByPosition(1).performClick();
        Intent viewer = shadow.getNextStartedActivity();
        assertEquals(FllScrActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the tapped position, the source marker "dash" and the whole list, so
        // item 2 of the array extra is the wallpaper with id 10.
        assertEquals(2, viewer.getIntExtra("position", -1));
        assertEquals("dash", viewer.getStringExtra("from"));
        assertEquals(10, ((List<WallpaperItem>) viewer.getSerializableExtra("array")).get(2).id);
        assertNull(shadow.getNextStartedActivity());

        // A second of looper time passes between taps, because taps close together are expected to
        // start only one screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.tv_my_col).performClick();
        assertEquals(DownloadedActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.tv_pp).performClick();
        Intent policy = shadow.getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), policy.getComponent().getClassName());
        // The policy screen receives the URL that was read from the config.
        assertEquals(activity.privacyPolicy, policy.getStringExtra("url"));
    }

    @Test
    public void otherStatusRefusedConnectionAndNoNetworkBranches() throws Exception {
        // Status 0: the category's folder is missing.
        DashBoardActivity empty = open(Files.createTempDirectory("backend").toFile());
        assertEquals(View.VISIBLE, empty.emptyView.getVisibility());
        assertEquals(View.GONE, empty.wallpaperList.getVisibility());

        // Refused: only the spinner closes.
        server.stop(0);
        // Cleared so the @After hook does not stop the same server a second time.
        server = null;
        empty.findViewById(R.id.tv_retry).performClick();
        // The spinner shows at once on retry and closes only after the refused request fails.
        assertTrue(empty.progressDialog.isShowing());
        waitFor(() -> !empty.progressDialog.isShowing());
        assertFalse(empty.progressDialog.isShowing());

        // No network: the no-internet view, and Retry asks again once the network is back.
        ConnectivityManager cm = (ConnectivityManager) empty.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after the offline check.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network makes the activity see no connection during setup.
        shadowOf(cm).setActiveNetworkInfo(null);
        DashBoardActivity offline = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        assertEquals(View.VISIBLE, offline.noInternetView.getVisibility());
        assertFalse(offline.progressDialog.isShowing());
        shadowOf(cm).setActiveNetworkInfo(network);
        // A new server starts before Retry, so the second attempt can load the three wallpapers.
        server = BackendServer.start(new File("stubs/backend/data"), 8765);
        offline.findViewById(R.id.tv_retry).performClick();
        assertEquals(View.GONE, offline.noInternetView.getVisibility());
        waitFor(() -> offline.wallpapers.size() == 3);
        assertEquals(3, offline.wallpapers.size());
    }
}
