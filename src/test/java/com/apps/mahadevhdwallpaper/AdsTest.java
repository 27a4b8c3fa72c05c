/*
 * Robolectric tests that drive real activities and read the ad objects they create, choosing the
 * ad type and unit ids through putPref before each activity is built. They cover the app open ad
 * across background and foreground, the Facebook or Google banner with its size bands, and both
 * kinds of interstitial.
 */
package com.apps.mahadevhdwallpaper;

import static com.apps.mahadevhdwallpaper.TestSupport.putPref;
import static com.apps.mahadevhdwallpaper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.apps.mahadevhdwallpaper.ui.DownloadedActivity;
import com.apps.mahadevhdwallpaper.ui.FllScrActivity;
import com.apps.mahadevhdwallpaper.ui.SplashActivity;
import com.apps.mahadevhdwallpaper.utils.AppOpenManager;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void appStartsWithBundledSerifAndShowsAppOpenAdOnLaterStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Application start is expected to log nothing under FONT and to leave SERIF carrying the
        // bundled family.
        assertTrue(ShadowLog.getLogsForTag("FONT").isEmpty());
        ShadowLegacyTypeface serif = Shadow.extract(Typeface.SERIF);
        assertEquals("fonts/Raleway-Light.ttf", serif.getFontDescription().getFamilyName());

        // The manager is found by reflection among the Application's registered lifecycle
        // callbacks, since the test holds no other reference to it.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        AppOpenManager manager = null;
        for (Object callback : callbacks) {
            if (callback instanceof AppOpenManager) {
                manager = (AppOpenManager) callback;
            }
        }
        assertNotNull(manager);
        // isShowingAd is static, so it is reset before the scenario depends on it.
        AppOpenManager.isShowingAd = false;
        // The unit id must be stored before the first load reads it.
        putPref("AppOpenId", "open-unit");
        // Installs ProcessLifecycleOwner so that process start and stop reach the manager.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);

        // First ON_START of the process: nothing loaded yet, so an ad is loaded.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Runs the posted lifecycle and load work so the ad exists before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(manager.appOpenAd);
        assertEquals("open-unit", manager.appOpenAd.adUnitId);
        // The first start only loads an ad; no ad dialog appears.
        assertNull(ShadowDialog.getLatestDialog());

        // The process goes to the background and comes back: the loaded ad shows.
        splash.pause().stop();
        // ProcessLifecycleOwner reports the background only after a short delay, so the clock is
        // advanced by a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        splash.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertTrue(AppOpenManager.isShowingAd);

        // Dismissed: the used ad is cleared and the next one loads.
        Object used = manager.appOpenAd;
        shown.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppOpenManager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        // A different object shows that a new ad was loaded rather than the used one kept.
        assertNotSame(used, manager.appOpenAd);

        // Back to the background, so the next test's MyApp meets a process that has not started.
        splash.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void bannerIsFacebookForTypeFAndOtherwiseGoogleSizedByWidthBands() {
        // The preferences are set before each build because the activity chooses its banner while
        // it is being set up.
        putPref("bType", "f");
        putPref("fbId", "fb-banner");
        DownloadedActivity facebook = Robolectric.buildActivity(DownloadedActivity.class).setup().get();
        assertSame(facebook.fbAdView, facebook.adContainer.getChildAt(0));
        assertEquals("fb-banner", facebook.fbAdView.placementId);
        // With type f, no Google view is created.
        assertNull(facebook.adView);

        putPref("bType", "g");
        putPref("gbId", "g-banner");
        // Qualifiers apply to activities built afterwards; mdpi keeps one pixel per dp.
        RuntimeEnvironment.setQualifiers("w400dp-h700dp-mdpi");
        DownloadedActivity google = Robolectric.buildActivity(DownloadedActivity.class).setup().get();
        assertSame(google.adView, google.adContainer.getChildAt(0));
        assertEquals("g-banner", google.adView.adUnitId);
        // 400 dp wide: 400 / 320 * 50 = 62.5, rounded to 63, under the cap of 90.
        assertEquals(400, google.adView.adSize.width);
        assertEquals(63, google.adView.adSize.height);
        assertTrue(google.adView.adSize.d);

        // 600 dp wide: 77 by its band, capped at 15% of a 300 dp screen (45), but never below 50.
        RuntimeEnvironment.setQualifiers("w600dp-h300dp-mdpi");
        DownloadedActivity low = Robolectric.buildActivity(DownloadedActivity.class).setup().get();
        assertEquals(600, low.adView.adSize.width);
        assertEquals(50, low.adView.adSize.height);
    }

    @Test
    public void interstitialFollowsITypeAndShowsOnceLoaded() throws Exception {
        putPref("iType", "g");
        putPref("giId", "g-inter");
        // Built with an empty Intent, which carries none of the dashboard's extras.
        FllScrActivity google = Robolectric.buildActivity(FllScrActivity.class, new Intent()).setup().get();
        // The interstitial loads asynchronously, so the test polls until the field is filled.
        waitFor(() -> google.googleInterstitialAd != null);
        assertEquals("g-inter", google.googleInterstitialAd.adUnitId);
        assertNull(google.interstitialAd);
        google.showAd();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // showAd clears the field so that a shown ad is not reused.
        assertNull(google.googleInterstitialAd);

        putPref("iType", "f");
        putPref("fiId", "fb-inter");
        FllScrActivity facebook = Robolectric.buildActivity(FllScrActivity.class, new Intent()).setup().get();
        // For the Facebook kind the field exists at once, so readiness is polled through
        // isAdLoaded instead.
        waitFor(() -> facebook.interstitialAd.isAdLoaded());
        assertEquals("fb-inter", facebook.interstitialAd.placementId);
        facebook.showAd();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // After being shown, the same Facebook ad reports that it is no longer loaded.
        assertFalse(facebook.interstitialAd.isAdLoaded());
    }
}
