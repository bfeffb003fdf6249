/*
 * Stand-in for the host app's runtime that the Sonic engine works through; this stand-in asks
 * nothing of it.
 */
package com.tencent.sonic.sdk;

import android.content.Context;

public abstract class SonicRuntime {
    public SonicRuntime(Context context) {
    }
}
