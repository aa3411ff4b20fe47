/*
 * Shows one web page in an AdvancedWebView, taking the address from the "data" intent extra when
 * present. The activity is the view's listener, so the view is hidden while a page loads and shown
 * once it finishes. Back presses, activity results and the resume, pause and destroy lifecycle
 * calls are all forwarded to the view.
 */
package com.cylelin.android.gpstracker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.tpgpstrack.bossgps.gpstracker.R;

import im.delight.android.webview.AdvancedWebView;

public class WebBrowserActivity extends AppCompatActivity implements AdvancedWebView.Listener {

    private AdvancedWebView webView;
    private String url = "https://www.example.org/";

    @Override
    public void onBackPressed() {
        // The activity runs its own back handling only when webView.onBackPressed() returns true;
        // otherwise the press ends here.
        if (!webView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwarded so that results reach the web view as well as the activity.
        webView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browser);
        // Replaces the default address. When the extra is absent, the default address is kept.
        String data = getIntent().getStringExtra("data");
        if (data != null) {
            url = data;
        }
        webView = findViewById(R.id.webview);
        webView.setListener(this, this);
        // Geolocation and all cookies are turned off and mixed content is allowed, all before the
        // first load.
        webView.setGeolocationEnabled(false);
        webView.setMixedContentAllowed(true);
        webView.setCookiesEnabled(false);
        webView.setThirdPartyCookiesEnabled(false);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }
        });
        // Registered before loadUrl so the header is in place for the first load.
        webView.addHttpHeader("X-Requested-With", "");

            webView.loadUrl(url);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        // The view is paused before the activity and, in onResume, resumed after it, so it is
        // active only while the activity is.
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        webView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        // Hidden at each page start and shown again in onPageFinished, so only finished pages are
        // visible.
        webView.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onPageFinished(String url) {
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {
    }
}
