/*
 * Stand-in for the channel SDK's real-name check callback.
 */
package com.jiuwan.sdk.callback;

public interface RealNameCallBack {
    void onResult(int code, String reason);
}
