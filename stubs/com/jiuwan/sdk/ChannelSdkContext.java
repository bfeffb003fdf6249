/*
 * Stand-in for the channel SDK's activity hooks: it keeps the game's result listener and hands
 * the end of the activity to the plug-in; the protocol has nothing to hand on for the other calls.
 */
package com.jiuwan.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.jiuwan.sdk.callback.ChannelListener;
import com.jiuwan.sdk.wrapper.ChannelListenerContainer;

public class ChannelSdkContext {
    public static void init(Activity activity, ChannelListener listener) {
        ChannelListenerContainer.getInstance().setListener(listener);
    }

    public static void onDestroy(Activity activity) {
        ChannelSdk.getInstance().plugin.onDestory(activity);
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }
}
