/*
 * Stand-in for the client side of a Sonic page session: the view that the session loads pages into.
 */
package com.tencent.sonic.sdk;

public abstract class SonicSessionClient {
    SonicSession session;

    public void clientReady() {
        session.onClientReady();
    }

    public abstract void loadUrl(String url);
}
