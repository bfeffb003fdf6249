/*
 * Stand-in for the Wancms SDK's sign-in result.
 */
package com.wancms.sdk.domain;

public class LogincallBack {
    public String username;
    public String sign;
    public long logintime;
    public int RealNameType;
}
