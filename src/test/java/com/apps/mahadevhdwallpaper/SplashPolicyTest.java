/*
 * Covers the splash screen and the policy screen. putPref writes preferences before an activity is
 * built, so SplashActivity reads them during setup. The splash test advances the main looper to
 * drive the countdown and the exit dialog. policy() builds PolicyActivity with a local URL, and
 * the policy tests check what its WebView loads, how the file chooser hands back a result, how
 * Back walks history, and the message dialog.
 */
package com.apps.mahadevhdwallpaper;

import static com.apps.mahadevhdwallpaper.TestSupport.putPref;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.apps.mahadevhdwallpaper.ui.DashBoardActivity;
import com.apps.mahadevhdwallpaper.ui.PolicyActivity;
import com.apps.mahadevhdwallpaper.ui.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import app.dashboard.ads.BannerAdFragment;
import app.dashboard.ads.NativeAdFragment;

@RunWith(RobolectricTestRunner.class)
public class SplashPolicyTest {

    /**
     * Builds the policy screen with only a url extra. The offline test changes network state
     * before calling it, since loading happens during setup.
     */
    private static PolicyActivity policy() {
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1:8765/policy.html");
        return Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
    }

    @Test
    public void splashStoresIdsShowsTheAdOpensOneDashboardAndAsksBeforeExit() {
        // A value stored before the splash starts must survive. The banner and app-open ids, by
        // contrast, are overwritten from the app's string resources.
        putPref("fbId", "kept");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(splash.getString(R.string.g_banner_id), splash.prefs.preferences.getString("gbId", ""));
        assertEquals(splash.getString(R.string.g_app_open_id), splash.prefs.preferences.getString("AppOpenId", ""));
        assertEquals("kept", splash.prefs.preferences.getString("fbId", ""));
        assertTrue(splash.getSupportFragmentManager().findFragmentById(R.id.fl_adplaceholder) instanceof BannerAdFragment);
        // Runs posted work before the placeholder's visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, splash.adPlaceholder.getVisibility());

        assertEquals(View.INVISIBLE, splash.startText.getVisibility());
        // The start link stays invisible until three seconds of looper time have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, splash.startText.getVisibility());
        // The link is tapped twice, yet exactly one dashboard is started and the splash finishes.
        splash.startText.performClick();
        splash.startText.performClick();
        ShadowActivity shadow = shadowOf(splash);
        assertEquals(DashBoardActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertNull(shadow.getNextStartedActivity());
        assertTrue(splash.isFinishing());

        // With spnType set to "f", the placeholder holds the native-ad fragment instead of the
        // banner.
        putPref("spnType", "f");
        SplashActivity other = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(other.getSupportFragmentManager().findFragmentById(R.id.fl_adplaceholder) instanceof NativeAdFragment);
        other.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button keeps the app open: the dialog closes and the splash is not
        // finishing.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(other.isFinishing());
        // Staying starts the countdown again, so the start link still appears.
        assertEquals(View.INVISIBLE, other.startText.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, other.startText.getVisibility());
        other.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing the positive button of the exit dialog finishes the splash.
        assertTrue(other.isFinishing());
    }

    @Test
    public void policyLoadsItsUrlWalksBackAndDeliversAPickedFile() {
        PolicyActivity activity = policy();
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals("http://127.0.0.1:8765/policy.html", web.getLastLoadedUrl());
        // The load carries an X-Requested-With header whose value is an empty string.
        assertEquals("", web.getLastAdditionalHttpHeaders().get("X-Requested-With"));

        Uri[][] picked = new Uri[1][];
        // Fires the chrome client's file chooser with a callback that records whatever Uris it
        // receives.
        web.getWebChromeClient().onShowFileChooser(activity.webView, value -> picked[0] = value, null);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri file = Uri.parse("content://files/photo.jpg");
        // A RESULT_OK carrying one data Uri is delivered as a one-element array, and the stored
        // callback is cleared afterwards.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, picked[0]);
        assertNull(activity.webView.multiFileCallback);

        // With two history entries, the first Back goes back a page. The second Back, with no page
        // behind it, finishes the activity.
        web.pushEntryToHistory("http://127.0.0.1:8765/policy.html");
        web.pushEntryToHistory("http://127.0.0.1:8765/next.html");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutNetworkPolicyShowsTheMessageInstead() {
        ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the page is never loaded, and the no_int message dialog shows
        // instead.
        shadowOf(cm).setActiveNetworkInfo(null);
        PolicyActivity activity = policy();
        assertNull(shadowOf(activity.webView).getLastLoadedUrl());
        Dialog message = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.no_int),
                ((TextView) message.findViewById(R.id.dial_msg)).getText().toString());
    }

    @Test
    public void messageDialogShowsTitleAndTextAndOkClosesIt() {
        PolicyActivity activity = policy();
        // The arguments are message then title, so "Saved" lands in dial_msg and "Wallpapers" in
        // dial_title.
        activity.showMessageDialog(activity, "Saved", "Wallpapers");
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing());
        assertEquals("Wallpapers", ((TextView) message.findViewById(R.id.dial_title)).getText().toString());
        assertEquals("Saved", ((TextView) message.findViewById(R.id.dial_msg)).getText().toString());
        message.findViewById(R.id.dial_dismiss).performClick();
        assertFalse(message.isShowing());
    }
}
