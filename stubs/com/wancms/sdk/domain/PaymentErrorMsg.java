/*
 * Stand-in for the Wancms SDK's pay error.
 */
package com.wancms.sdk.domain;

public class PaymentErrorMsg {
    public int code;
    public String money;
}
