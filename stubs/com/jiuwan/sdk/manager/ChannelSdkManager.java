/*
 * Stand-in for the channel SDK's link to its login server: it turns the plug-in's channel results
 * into the result codes that the game reads (login 0 or 1, pay 3 or 6).
 */
package com.jiuwan.sdk.manager;

import com.jiuwan.sdk.ChannelSdk;
import com.jiuwan.sdk.SdkFunction;
import com.jiuwan.sdk.config.Configurationer;
import com.jiuwan.sdk.wrapper.ChannelListenerContainer;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ChannelSdkManager {
    private static final ChannelSdkManager INSTANCE = new ChannelSdkManager();

    public static ChannelSdkManager getInstance() {
        return INSTANCE;
    }

    public void onChannelLogined(int status, String msg, Map<String, Object> data) {
        if (status != 1) {
            ChannelListenerContainer.getInstance().onResult(1, msg, data);
            return;
        }
        HashMap<String, Object> loginData = SdkFunction.getLoginData();
        JSONObject channelData = ChannelSdk.getInstance().getPlugin().getLoginData();
        loginData.put("uid", channelData.opt("username"));
        loginData.put("token", channelData.opt("sign"));
        loginData.put("url", Configurationer.getChannelConf().opt("game_url"));
        ChannelListenerContainer.getInstance().onResult(0, msg, loginData);
    }

    public void onChannelPay(int status, String msg, Map<String, Object> data) {
        ChannelListenerContainer.getInstance().onResult(status == 1 ? 3 : 6, msg, data);
    }
}
