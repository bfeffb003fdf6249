/*
 * Stand-in for the channel SDK's splash listener; the project calls none of its members.
 */
package com.jiuwan.sdk.callback;

public interface OnSplashFinishListener {
}
