/*
 * Robolectric test for HelpActivity's WebView: the first URL loaded, which links its client lets
 * through, and how back presses walk the page history before closing the screen.
 */
package com.elveza.text.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.config.AppConstants;

import com.elveza.text.MyApplication;
import com.elveza.text.R;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import testsupport.StubServerRunner;

@RunWith(StubServerRunner.class)
public class HelpActivityTest {

    /**
     * Builds a WebResourceRequest from a dynamic Proxy whose getUrl returns the parsed URL and
     * whose other methods return null. The client's true answer from shouldOverrideUrlLoading
     * counts as refused.
     */
    private static boolean refused(WebViewClient client, WebView view, String url) {
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(url) : null);
        return client.shouldOverrideUrlLoading(view, request);
    }

    @Test
    public void loadsTheHelpPageStaysOnTheDomainAndGoesBackThroughHistory() {
        // The flag is set before setup so the first load sees it. The expected URL includes dark=1
        // and lang=en.
        MyApplication.getInstance().enabledFlag = true;
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(webView);
        String home = "https://" + AppConstants.DOMAIN + "/help-content/?dark=1&lang=en";
        assertEquals(home, shadow.getLastLoadedUrl());

        WebViewClient client = shadow.getWebViewClient();
        // The help path and a subdomain written in upper case both stay in the WebView, so host
        // matching ignores case.
        assertFalse(refused(client, webView, "https://" + AppConstants.DOMAIN + "/help-content/faq"));
        assertFalse(refused(client, webView, "https://docs." + AppConstants.DOMAIN.toUpperCase() + "/"));
        assertTrue(refused(client, webView, "https://other.test/"));
        // A host that merely ends with the domain text, with no dot before it, is refused like any
        // other site.
        assertTrue(refused(client, webView, "https://x" + AppConstants.DOMAIN + "/"));

        // Two history entries make the first back press go back in the WebView and leave the
        // activity open. The second back press finishes it.
        shadow.pushEntryToHistory(home);
        shadow.pushEntryToHistory("https://" + AppConstants.DOMAIN + "/help-content/faq");
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
