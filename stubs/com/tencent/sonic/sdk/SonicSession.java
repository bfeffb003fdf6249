/*
 * Stand-in for a Sonic page session: once its client is ready, the client loads the session's url.
 */
package com.tencent.sonic.sdk;

public class SonicSession {
    private final String url;
    private SonicSessionClient client;

    SonicSession(String url) {
        this.url = url;
    }

    public boolean bindClient(SonicSessionClient client) {
        this.client = client;
        client.session = this;
        return true;
    }

    void onClientReady() {
        client.loadUrl(url);
    }
}
