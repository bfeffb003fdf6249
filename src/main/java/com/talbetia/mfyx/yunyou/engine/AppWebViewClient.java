/*
 * Ties page loading in the game WebView to the hosting screen: after the default WebViewClient
 * handling, each page start calls the screen's startLoad and each finish its endLoad.
 * MainActivityTest shows this pair opening and then closing the loading dialog.
 */
package com.talbetia.mfyx.yunyou.engine;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talbetia.mfyx.yunyou.activity.ActivitySupport;
import com.tencent.sonic.sdk.SonicSession;

/**
 * The game page's WebView client: the base screen's loading dialog shows while a page loads.
 */
public class AppWebViewClient extends WebViewClient {
    private final ActivitySupport activity;

    public AppWebViewClient(ActivitySupport activity, WebView webView, SonicSession sonicSession) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.startLoad();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.endLoad();
    }
}
