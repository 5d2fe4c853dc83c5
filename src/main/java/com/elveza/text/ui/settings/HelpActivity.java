/*
 * Shows the help pages in a WebView with JavaScript and cookies turned on. Before loading, it sets
 * night-mode and language cookies for the app domain and passes the same choices as query
 * parameters, with the language fixed to English. The WebViewClient cancels any navigation that
 * leaves the app domain. A back callback registered in onStart steps back through the WebView
 * history before falling back to the activity's own back navigation.
 */
package com.elveza.text.ui.settings;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;

import app.config.AppConstants;
import app.ui.BaseActivity;

import com.elveza.text.MyApplication;
import com.elveza.text.R;

public class HelpActivity extends BaseActivity {

    private WebView webView;
    private OnBackPressedCallback backCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        android.webkit.CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true); // enable javascript

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setBackgroundColor(Color.TRANSPARENT);

        // The enabledFlag choice goes into this cookie as true or false, and into the dark query
        // parameter below as 1 or 0.
        cookieManager.setCookie(AppConstants.DOMAIN, MyApplication.getInstance().enabledFlag ? "nightMode=true" : "nightMode=false");
        cookieManager.setCookie(AppConstants.DOMAIN, "lang=" + "en");

        webView.loadUrl("https://" + AppConstants.DOMAIN + "/help-content/?dark=" + (MyApplication.getInstance().enabledFlag ? "1" : "0") + "&lang=" + "en");

        webView.setWebViewClient(new WebViewClient() {
            // only pages of the app's own domain are loaded
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Allowed hosts fall through to the default handling; returning true cancels
                // navigation for every other host, including a URL with no host.
                if (isAppDomain(request.getUrl())) {
                    return super.shouldOverrideUrlLoading(view, request);
                }
                else {
                    return true;
                }
            }

        });

        // back pressed listener
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Once the page history is used up, goBack2 runs with the activity's
                // transitionStyle.
                if (getWebView(HelpActivity.this).canGoBack()) {
                    getWebView(HelpActivity.this).goBack();
                }
                else {
                    goBack2(transitionStyle); // call custom back navigation
                }
            }
        };
    }

    /**
     * The back callback is added after BaseActivity.onStart adds its own, which leaves at once;
     * the newest callback gets the press, so back walks the page history first.
     */
    @Override
    public void onStart() {
        super.onStart();
        getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    /**
     * Case-insensitive match: a host passes when it equals DOMAIN or ends with a dot plus DOMAIN,
     * so for domain d both d and help.d pass, while xd fails because the dot is required.
     */
    private static boolean isAppDomain(Uri uri) {
        String host = uri == null ? null : uri.getHost();
        if (host == null) {
            return false;
        }
        String domain = AppConstants.DOMAIN.toLowerCase();
        host = host.toLowerCase();
        return host.equals(domain) || host.endsWith("." + domain);
    }

    static WebView getWebView(HelpActivity helpActivity) {
        return helpActivity.webView;
    }
}
