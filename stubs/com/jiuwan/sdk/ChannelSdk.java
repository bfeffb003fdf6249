/*
 * Stand-in for the channel SDK (a sign-in and billing host that no registry serves): it reads the
 * channel config, creates the channel plug-in it names and keeps it for the SDK's other calls.
 */
package com.jiuwan.sdk;

import android.app.Activity;
import android.app.Application;

import com.jiuwan.sdk.config.Configurationer;
import com.jiuwan.sdk.plugin.PluginProtocol;

import java.util.HashMap;

public class ChannelSdk {
    private static final ChannelSdk INSTANCE = new ChannelSdk();
    PluginProtocol plugin;
    Activity activity;
    HashMap<String, Object> loginData;

    public static ChannelSdk getInstance() {
        return INSTANCE;
    }

    public PluginProtocol getPlugin() {
        return plugin;
    }

    public void init(Application application) {
        Configurationer.load(application);
        loginData = new HashMap<>();
        try {
            String pluginClass = Configurationer.getChannelConf().getValue("plugin_class").toString();
            plugin = (PluginProtocol) Class.forName(pluginClass).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("channel plug-in can't be created", e);
        }
        plugin.initApplication(application);
    }

    public void initMainActivity(Activity activity) {
        this.activity = activity;
        plugin.initActivity(activity);
    }
}
