/*
 * Stand-in for the channel SDK's exit-dialog listener.
 */
package com.jiuwan.sdk.callback;

public interface ExitListener {
    void onConfirm();

    void onCancel();
}
