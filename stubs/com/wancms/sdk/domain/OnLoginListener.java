/*
 * Stand-in for the Wancms SDK's sign-in listener.
 */
package com.wancms.sdk.domain;

public interface OnLoginListener {
    void loginSuccess(LogincallBack callback);

    void loginError(LoginErrorMsg errorMsg);
}
