/*
 * Stand-in for the Wancms SDK's LogoutErrorMsg; the project reads none of its fields.
 */
package com.wancms.sdk.domain;

public class LogoutErrorMsg {
}
