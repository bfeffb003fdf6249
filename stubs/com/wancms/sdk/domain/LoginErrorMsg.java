/*
 * Stand-in for the Wancms SDK's sign-in error.
 */
package com.wancms.sdk.domain;

public class LoginErrorMsg {
    public int code;
    public String msg;
}
