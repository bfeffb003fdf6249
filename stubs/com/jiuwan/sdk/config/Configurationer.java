/*
 * Stand-in for the channel SDK's config reader: the channel config is the JSON file
 * channel_config.json in the app's assets.
 */
package com.jiuwan.sdk.config;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

public class Configurationer {
    private static Configurationer channelConf;
    private final JSONObject conf;

    private Configurationer(JSONObject conf) {
        this.conf = conf;
    }

    public static void load(Context context) {
        try (InputStream in = context.getAssets().open("channel_config.json")) {
            channelConf = new Configurationer(new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()));
        } catch (Exception e) {
            throw new IllegalStateException("channel config can't be read", e);
        }
    }

    public static Configurationer getChannelConf() {
        return channelConf;
    }

    public Object getValue(String key) throws JSONException {
        return conf.get(key);
    }

    public Object opt(String key) {
        return conf.opt(key);
    }
}
