/*
 * Keeps one app open ad cached and shows it when the app process comes to the foreground. The
 * constructor registers for per-activity callbacks, which record the latest started or resumed
 * activity, and for process lifecycle events. On each process start, onStart shows the cached ad
 * in that activity when it is fresh and isShowingAd is false; otherwise it requests a new ad. A
 * successful load stores the ad and its time, and isAdAvailable treats it as usable for four
 * hours. The ad unit id is read from the "AppOpenId" preference.
 */
package com.apps.mahadevhdwallpaper.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.utils.AppOpenContentCallback;
import app.utils.PrefsManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import e.e.b.b.g.a.at2;
import e.e.b.b.g.a.bt2;
import e.e.b.b.g.a.dd;
import e.e.b.b.g.a.hn2;
import e.e.b.b.g.a.i1;
import e.e.b.b.g.a.it2;
import e.e.b.b.g.a.j1;
import e.e.b.b.g.a.qt2;
import e.e.b.b.g.a.t;
import e.e.b.b.g.a.wt2;
import e.e.b.b.g.a.yt2;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Set only by the load callback in loadAd; stays null until the first successful load.
     */
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    /**
     * Wall-clock milliseconds of the last successful load; 0 before any load.
     */
    public long loadTime = 0;
    public PrefsManager prefs;

    public final MyApp myApplication;
    public Activity currentActivity;
    /**
     * Static, so it is shared by every instance; this class only reads it.
     */
    public static boolean isShowingAd = false;

    public AppOpenManager(MyApp myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        // The process lifecycle sends ON_START when the app as a whole moves to the foreground,
        // not for every activity start.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        prefs = new PrefsManager(myApplication);
    }

    public void loadAd() {
        // A fresh cached ad makes a new request unnecessary, so calling this repeatedly does
        // nothing while one is available.
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };

        i1 requestBuilder = new i1();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        j1 request = new j1(requestBuilder);

        // Request an app open ad for the stored ad unit id
        MyApp context = myApplication;
        // Falls back to an empty id when the preference is unset; SplashActivity seeds this key
        // from resources.
        String adUnitId = prefs.preferences.getString("AppOpenId", "");
        AppOpenAd.AppOpenAdLoadCallback callback = loadCallback;
        e.e.b.b.b.a.i(context, "Context cannot be null.");
        e.e.b.b.b.a.i(adUnitId, "adUnitId cannot be null.");
        dd adapterCreator = new dd();
        at2 requestConverter = at2.a;
        try {
            bt2 adSize = bt2.c();
            wt2 clientFactory = yt2.j.b;
            t adManager = (t) new qt2(clientFactory, context, adSize, adUnitId, adapterCreator).d(context, false);
            it2 orientation = new it2(1);
            // When the built object is null, no request is sent and the load callback never runs.
            if (adManager != null) {
                adManager.e1(orientation);
                adManager.J2(new hn2(callback, adUnitId));
                adManager.V(requestConverter.a(context, request));
            }
        } catch (RemoteException ex) {
            // The failure is only logged; nothing retries until the next onStart.
            e.e.b.b.b.a.F3("#007 Could not call remote method.", ex);
        }
    }

    // A loaded ad counts as available for four hours
    public boolean isAdAvailable() {
        // 4 * 3600000 is 14,400,000 ms. An ad loaded 3 h 59 min ago gives 14,340,000, which is
        // still available; at 4 h or more it is stale and a new load follows.
        boolean dateDifference = (new Date().getTime() - loadTime) < (4 * 3600000);
        return appOpenAd != null && dateDifference;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!isShowingAd && isAdAvailable()) {
            AppOpenContentCallback callback = new AppOpenContentCallback(this);
            appOpenAd.setFullScreenContentCallback(callback);
            // Shows the ad over whichever activity the lifecycle callbacks recorded last.
            appOpenAd.show(currentActivity);
        } else {
            // This branch also runs while an ad is showing; loadAd then returns at once if the
            // cached ad is still fresh.
            loadAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Started and resumed both update the reference, so it follows the activity most recently
        // in front.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

}
