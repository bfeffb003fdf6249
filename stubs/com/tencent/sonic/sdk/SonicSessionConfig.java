/*
 * Stand-in for Sonic's SonicSessionConfig: this stand-in has no settings to hold.
 */
package com.tencent.sonic.sdk;

public class SonicSessionConfig {
    public static class Builder {
        public SonicSessionConfig build() {
            return new SonicSessionConfig();
        }
    }
}
