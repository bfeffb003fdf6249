/*
 * Stand-in for the channel SDK's game-facing calls: each reaches the channel plug-in.
 */
package com.jiuwan.sdk;

import android.app.Activity;

import com.jiuwan.sdk.callback.ExitListener;
import com.jiuwan.sdk.config.Configurationer;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SdkFunction {
    public static void login(Activity activity) {
        ChannelSdk.getInstance().plugin.login(activity);
    }

    public static void login(int loginscreen) {
        ChannelSdk sdk = ChannelSdk.getInstance();
        sdk.plugin.login(sdk.activity, loginscreen);
    }

    public static HashMap<String, Object> getLoginData() {
        return ChannelSdk.getInstance().loginData;
    }

    public static boolean isChannelExit() {
        return Boolean.TRUE.equals(Configurationer.getChannelConf().opt("channel_exit"));
    }

    public static void exit(ExitListener exitListener) {
        ChannelSdk.getInstance().plugin.onExit(exitListener);
    }

    public static void pay(JSONObject payData) throws JSONException {
        ChannelSdk.getInstance().plugin.pay(payData);
    }

    public static void uploadRole(Map data) {
        ChannelSdk.getInstance().plugin.uploadRole(data);
    }
}
