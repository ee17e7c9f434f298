/**
 * Stand-in for the app's own HTTP server (see AppServer): one area of its calls (account, catalog,
 * trade, mine ...), which registers its routes on the Router. AppServer.AREAS lists them.
 */
package com.jalretec.server;

public interface Area {

    void register(Router router);
}
