/*
 * Stand-in for the channel SDK's holder of the game's result listener.
 */
package com.jiuwan.sdk.wrapper;

import com.jiuwan.sdk.callback.ChannelListener;

import java.util.Map;

public class ChannelListenerContainer {
    private static final ChannelListenerContainer INSTANCE = new ChannelListenerContainer();
    private ChannelListener listener;

    public static ChannelListenerContainer getInstance() {
        return INSTANCE;
    }

    public void setListener(ChannelListener listener) {
        this.listener = listener;
    }

    public void onResult(int code, String msg, Map<String, Object> data) {
        if (listener != null) {
            listener.onResult(code, msg, data);
        }
    }
}
