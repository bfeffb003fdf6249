/*
 * Stand-in for the Sonic page-session engine (no registry serves it; a real page cache would
 * outgrow its callers): it makes one session a page and caches nothing.
 */
package com.tencent.sonic.sdk;

import android.text.TextUtils;

public class SonicEngine {
    private static SonicEngine instance;

    public static synchronized boolean isGetInstanceAllowed() {
        return instance != null;
    }

    public static synchronized SonicEngine createInstance(SonicRuntime runtime, SonicConfig config) {
        if (instance == null) {
            instance = new SonicEngine();
        }
        return instance;
    }

    public static synchronized SonicEngine getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SonicEngine.createInstance has not been called");
        }
        return instance;
    }

    /** A session for the url, or null where none can be made, such as for an empty url. */
    public SonicSession createSession(String url, SonicSessionConfig config) {
        return TextUtils.isEmpty(url) ? null : new SonicSession(url);
    }
}
