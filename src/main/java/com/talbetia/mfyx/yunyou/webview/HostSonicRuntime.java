package com.talbetia.mfyx.yunyou.webview;

import android.app.Application;

import com.tencent.sonic.sdk.SonicRuntime;

/**
 * The app's runtime for the page-session engine.
 */
public class HostSonicRuntime extends SonicRuntime {
    public HostSonicRuntime(Application application) {
        super(application);
    }
}
