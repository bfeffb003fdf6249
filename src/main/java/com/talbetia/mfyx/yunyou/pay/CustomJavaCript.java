/*
 * Receives calls from the page's script and forwards them to the channel SDK through SdkFunction.
 * Page calls arrive on a WebView background thread, so each method posts its work to the
 * activity's UI thread and returns at once; parsing and the SDK call happen there. Text that is
 * not valid JSON is logged under sdkiiiii, and that call goes no further.
 */
package com.talbetia.mfyx.yunyou.pay;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.jiuwan.sdk.SdkFunction;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * What the game page reaches as window.AndroidJiuWanH5: pay and role reports, handed to the
 * channel SDK on the UI thread.
 */
public class CustomJavaCript {
    private final Activity activity;

    public CustomJavaCript(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void pay(String json) {
        activity.runOnUiThread(() -> {
            try {
                SdkFunction.pay(new JSONObject(json));
            } catch (JSONException e) {
                Log.e("sdkiiiii", "pay: " + e.getMessage());
            }
        });
    }

    @JavascriptInterface
    public void uploadRole(String json) {
        activity.runOnUiThread(() -> {
            try {
                JSONObject role = new JSONObject(json);
                Map<String, Object> data = new HashMap<>();
                for (Iterator<String> keys = role.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // Values keep their org.json types, so nested objects stay JSONObject and a
                    // JSON null arrives as JSONObject.NULL.
                    data.put(key, role.get(key));
                }
                SdkFunction.uploadRole(data);
            } catch (JSONException e) {
                Log.e("sdkiiiii", "uploadRole: " + e.getMessage());
            }
        });
    }
}
