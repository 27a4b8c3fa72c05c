/*
 * Runs the start path end to end and prints what the dashboard shows instead of asserting it. The
 * server starts before the splash and is stopped in finally, so the port is freed even when a step
 * throws. ProcessLifecycleOwnerInitializer is set up first. Then the splash's three-second
 * countdown is advanced, the start link is tapped, and the intent that tap started is used to
 * build the dashboard.
 */
package com.apps.mahadevhdwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.mahadevhdwallpaper.ui.DashBoardActivity;
import com.apps.mahadevhdwallpaper.ui.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * The start example of the README: the backend stand-in on this machine, MyApp and SplashActivity
 * under Robolectric (the app's host here), a tap on the start link, and what the dashboard shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        HttpServer server = BackendServer.start(new File("stubs/backend/data"), 8765);
        try {
            // Sets up the lifecycle initializer provider by hand before any activity is built.
            Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            splash.startText.performClick();
            DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class,
                    shadowOf(splash).getNextStartedActivity()).setup().get();
            // Polls for up to ten seconds until both lists have adapters. If time runs out,
            // printing goes ahead with whatever has loaded.
            long deadline = System.currentTimeMillis() + 10_000;
            while (System.currentTimeMillis() < deadline && (dashboard.wallpaperList.getAdapter() == null
                    || dashboard.moreAppsList.getAdapter() == null)) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            System.out.println("Title: " + dashboard.titleView.getText());
            for (int i = 0; i < dashboard.wallpapers.size(); i++) {
                System.out.println("Wallpaper " + (i + 1) + ": " + dashboard.wallpapers.get(i).imageUrl);
            }
            RecyclerView apps = dashboard.moreAppsList;
            System.out.println("Drawer: " + ((TextView) dashboard.findViewById(R.id.tv_my_col)).getText()
                    + ", " + ((TextView) dashboard.findViewById(R.id.tv_pp)).getText());
            // Only rows that are laid out count as children, so this prints the visible drawer
            // rows rather than every loaded app.
            for (int i = 0; i < apps.getChildCount(); i++) {
                View row = apps.getChildAt(i);
                System.out.println("Drawer: " + ((TextView) row.findViewById(R.id.tv_app)).getText());
            }
        } finally {
            server.stop(0);
        }
    }
}
