/**
 * Stand-in for the app's own HTTP server (see AppServer): one call's handler, registered on the
 * Router under a verb and a path pattern.
 */
package com.jalretec.server;

public interface Route {

    /** Answers the call; a Reply.Failure thrown here becomes its error answer. */
    Reply handle(Request request) throws Exception;
}
