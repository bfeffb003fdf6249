/*
 * Stand-in for the Wancms SDK's logout listener.
 */
package com.wancms.sdk.domain;

public interface OnLogoutListener {
    void logoutSuccess(LogoutcallBack callback);

    void logoutError(LogoutErrorMsg errorMsg);
}
