/**
 * Stand-in for the app's own HTTP server (see AppServer): an express company (ExpressInfoBean).
 */
package com.jalretec.server;

public class Courier extends Entity {
    public String expName;
    public String simpleName;
}
