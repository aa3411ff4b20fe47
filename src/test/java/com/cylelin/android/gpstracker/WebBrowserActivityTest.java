/*
 * Checks under Robolectric that the web activity, started with a URL in its "data" extra, loads
 * that URL into its WebView with an empty X-Requested-With header and with cookies refused.
 */
package com.cylelin.android.gpstracker;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.tpgpstrack.bossgps.gpstracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-app web page: the page named by the "data" extra, through the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBrowserActivityTest {

    @Test
    public void pageFromDataExtraIsLoadedWithCookiesOff() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebBrowserActivity.class)
                .putExtra("data", "https://www.example.org/help");
        // setup() runs create, start and resume, so any page load the activity does while starting
        // has already happened before the shadow is read.
        WebBrowserActivity activity = Robolectric.buildActivity(WebBrowserActivity.class, intent).setup().get();

        ShadowWebView webView = shadowOf((WebView) activity.findViewById(R.id.webview));
        assertEquals("https://www.example.org/help", webView.getLastLoadedUrl());
        // The map holds the headers passed with the last loadUrl call. An empty value means the
        // activity sent the header blank, while a missing key would give null and fail.
        assertEquals("", webView.getLastAdditionalHttpHeaders().get("X-Requested-With"));
        // CookieManager is a process-wide singleton, so this reads the global setting the activity
        // left behind.
        assertFalse(CookieManager.getInstance().acceptCookie());
    }
}
