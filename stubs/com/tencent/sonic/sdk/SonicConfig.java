/*
 * Stand-in for Sonic's SonicConfig: this stand-in has no settings to hold.
 */
package com.tencent.sonic.sdk;

public class SonicConfig {
    public static class Builder {
        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}
