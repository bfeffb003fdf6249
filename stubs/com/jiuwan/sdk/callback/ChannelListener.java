/*
 * Stand-in for the channel SDK's result listener: a result code, its message and its data.
 */
package com.jiuwan.sdk.callback;

import java.util.Map;

public interface ChannelListener {
    void onResult(int code, String msg, Map<String, Object> data);
}
