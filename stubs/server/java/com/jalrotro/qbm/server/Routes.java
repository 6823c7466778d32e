// Part of the stand-in server for the app's backend, which can't be had.
package com.jalrotro.qbm.server;

/** The endpoints of one app area; listed in StubServer.routes(). */
public interface Routes {
    void register(StubServer s);
}
