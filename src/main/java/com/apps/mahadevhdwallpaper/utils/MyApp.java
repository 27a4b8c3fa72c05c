/*
 * Runs once when the process starts; the AppOpenManager it builds stays reachable because it
 * registers itself with the application and the process lifecycle, so no field holds it.
 */
package com.apps.mahadevhdwallpaper.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.lang.reflect.Field;

/**
 * Replaces the serif typeface, initializes MobileAds, and creates the AppOpenManager.
 */
public class MyApp extends Application {

    @SuppressLint("MissingSuperCall")
    @Override
    public void onCreate() {

        Context context = getApplicationContext();

        // Replace the default SERIF typeface with the bundled font
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-Light.ttf");

            // SERIF is a static field, so set is called with a null target; on any failure only a
            // log line is written and the default serif stays.
            Field myfont = Typeface.class.getDeclaredField("SERIF");
            myfont.setAccessible(true);
            myfont.set(null, typeface);

        } catch (Exception e) {
            Log.e("FONT", "Can not set custom font " + "fonts/Raleway-Light.ttf" + " instead of " + "SERIF");
        }

        // The listener is empty, so the AppOpenManager below is built without waiting for
        // initialization to complete.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        new AppOpenManager(this);
    }
}
