/*
 * Displays the web page named by the "url" extra in an AdvancedWebView with a banner ad below it,
 * and walks back through the page history before leaving. After each page finishes loading,
 * injected JavaScript passes the page markup to the JavaScriptBridge registered as "HtmlViewer".
 * onActivityResult hands file-chooser results to the view's single-file or multi-file callback.
 * The lifecycle methods pass pause, resume and destroy on to the view.
 */
package com.apps.mahadevhdwallpaper.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.apps.mahadevhdwallpaper.R;

import app.dashboard.BaseAdActivity;

public class PolicyActivity extends BaseAdActivity {

    public AdvancedWebView webView;
    /**
     * Stays null when the "url" extra is missing.
     */
    public String url;

    @SuppressLint("JavascriptInterface")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        setupToolbar(this);
        titleView.setText(getResources().getString(R.string.pp));
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackOrFinish();
            }
        });

        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
        }
        webView = (AdvancedWebView) findViewById(R.id.webview);
        webView.setGeolocationEnabled(false);
        webView.setMixedContentAllowed(true);
        webView.setCookiesEnabled(true);
        webView.setThirdPartyCookiesEnabled(true);
        // The name "HtmlViewer" is the object the script in onPageFinished calls.
        webView.addJavascriptInterface(new JavaScriptBridge(this), "HtmlViewer");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            @SuppressLint("NewApi")
            public void onPageFinished(WebView view, String url) {
                // Wraps the root element's inner HTML back in html tags and passes it to
                // HtmlViewer.showHTML; this runs after every finished load, including back
                // navigation.
                webView.loadUrl("javascript:HtmlViewer.showHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.e("setWebChromeClient", title);
            }
        });
        webView.httpHeaders.put("X-Requested-With", "");

        // The page is loaded only when a connection exists; otherwise a dialog is shown and the
        // view stays blank.
        if (isNetworkConnected(activity)) {
            webView.loadUrl(url);
        } else {
            showMessageDialog(activity, getResources().getString(R.string.no_int), getResources().getString(R.string.app_name));
        }

        adContainer = (LinearLayout) findViewById(R.id.ads_policy);
        loadBannerAd();
    }

    /**
     * Steps back one page while history exists. Only with no history left does it finish with the
     * slide-out animation, so repeated back presses walk the history first.
     */
    public void goBackOrFinish() {
        boolean wentBack = webView.canGoBack();
        if (wentBack) {
            webView.goBack();
        }
        if (wentBack) {
            return;
        }
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void onDestroy() {
        // Each cleanup step has its own catch, so a failure such as a missing parent still lets
        // destroy and super.onDestroy run.
        try {
            ((ViewGroup) webView.getParent()).removeView(webView);
        } catch (Exception ignored) {
        }

        try {
            webView.removeAllViews();
        } catch (Exception ignored) {
        }

        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results for other request codes go no further than the super call.
        if (requestCode != webView.fileChooserRequestCode) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) {
                return;
            }
            // A single-file request takes priority; its callback gets the one Uri from getData and
            // is cleared so it is answered only once.
            if (webView.singleFileCallback != null) {
                webView.singleFileCallback.onReceiveValue(intent.getData());
                webView.singleFileCallback = null;
                return;
            }
            if (webView.multiFileCallback == null) {
                return;
            }
            Uri[] uris = null;
            try {
                // One pick arrives as the data string, and several picks arrive as ClipData; for
                // example, three selected images give an array of three Uris. If neither is
                // present, the callback receives null.
                if (intent.getDataString() != null) {
                    uris = new Uri[]{Uri.parse(intent.getDataString())};
                } else if (intent.getClipData() != null) {
                    int itemCount = intent.getClipData().getItemCount();
                    uris = new Uri[itemCount];
                    for (int i = 0; i < itemCount; i++) {
                        uris[i] = intent.getClipData().getItemAt(i).getUri();
                    }
                }
            } catch (Exception ignored) {
                // keep whatever was collected before the failure
            }
            webView.multiFileCallback.onReceiveValue(uris);
        } else {
            // On cancel or failure, the pending callback receives null, which ends the page's open
            // file request.
            if (webView.singleFileCallback != null) {
                webView.singleFileCallback.onReceiveValue(null);
                webView.singleFileCallback = null;
                return;
            }
            if (webView.multiFileCallback == null) {
                return;
            }
            webView.multiFileCallback.onReceiveValue(null);
        }
        // Cleared after delivery so that a later result is not passed to the same callback again.
        webView.multiFileCallback = null;
    }

    @Override
    @SuppressLint("NewApi")
    public void onPause() {
        // The view is paused before the activity's own pause and resumed after the activity's
        // resume.
        webView.onPause();
        super.onPause();
    }

    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    public class JavaScriptBridge {
        public JavaScriptBridge(Context c) {
        }

        @JavascriptInterface
        public void showHTML(String html) {
        }
    }
}
