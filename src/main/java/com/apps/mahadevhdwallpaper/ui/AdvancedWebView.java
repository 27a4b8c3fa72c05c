/*
 * Adds three things to a WebView: extra headers on each single-argument loadUrl, setters for
 * geolocation, mixed content and cookies, and a chrome-client wrapper that answers a page's file
 * input with a system chooser. The chooser's callback waits in multiFileCallback.
 */
package com.apps.mahadevhdwallpaper.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView that sends httpHeaders with every loadUrl and hands a page's file input to a chooser
 * started for fileChooserRequestCode; the activity's result reaches the waiting callback.
 */
public class AdvancedWebView extends WebView {
    /**
     * Read at every loadUrl call, so entries added later apply to later loads.
     */
    public final Map<String, String> httpHeaders = new HashMap<>();
    public final int fileChooserRequestCode = 51426;
    public ValueCallback<Uri> singleFileCallback;
    public ValueCallback<Uri[]> multiFileCallback;

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url, httpHeaders);
    }

    public void setGeolocationEnabled(boolean enabled) {
        getSettings().setGeolocationEnabled(enabled);
    }

    public void setMixedContentAllowed(boolean allowed) {
        getSettings().setMixedContentMode(allowed ? WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                : WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    public void setCookiesEnabled(boolean enabled) {
        // CookieManager is process-wide, so this switch affects every WebView in the app.
        CookieManager.getInstance().setAcceptCookie(enabled);
    }

    public void setThirdPartyCookiesEnabled(boolean enabled) {
        // Third-party cookies are set per WebView, unlike the process-wide switch above.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, enabled);
    }

    /**
     * The given client keeps its titles; file inputs are handled here.
     */
    @Override
    public void setWebChromeClient(final WebChromeClient client) {
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                client.onReceivedTitle(view, title);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // Returning true below tells WebView that this callback will be answered; the
                // callback stays in the field until then.
                multiFileCallback = callback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
                ((Activity) getContext()).startActivityForResult(Intent.createChooser(intent, null), fileChooserRequestCode);
                return true;
            }
        });
    }
}
