/*
 * Stand-in for the channel SDK's plug-in protocol: what the SDK asks of a channel plug-in.
 */
package com.jiuwan.sdk.plugin;

import android.content.Context;

import com.jiuwan.sdk.callback.ExitListener;
import com.jiuwan.sdk.callback.OnSplashFinishListener;
import com.jiuwan.sdk.callback.RealNameCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public interface PluginProtocol {
    void splashAction(Context context);

    void splashAction(Context context, OnSplashFinishListener finishListener);

    void accountSwitch(Context context);

    void initActivity(Context context);

    void initApplication(Context context);

    void loginDataCallback(JSONObject jsonObject);

    void ownLogined(JSONObject jsonObject);

    void login(Context context);

    void login(Context context, int loginscreen);

    void logout();

    void pay(JSONObject jsonObject) throws JSONException;

    void uploadRole(Map data);

    void passPayInfo(Map data);

    HashMap<String, Object> geyPayResult();

    Map<String, Object> getIdentityInfo();

    HashMap<String, Object> getLoginResult();

    void onDestory(Context context);

    void onExit(ExitListener exitListener);

    boolean isLogined();

    boolean isSupportLogout();

    boolean isSupportLogoutCallback();

    HashMap<String, Object> getLoginExt();

    JSONObject getLoginData();

    HashMap<String, Object> getPayExt();

    JSONObject getPayData();

    void verifyRealName(RealNameCallBack callback);
}
