/*
 * Stand-in for the Wancms SDK's LogoutcallBack; the project reads none of its fields.
 */
package com.wancms.sdk.domain;

public class LogoutcallBack {
}
