/**
 * Stand-in for the app's own HTTP server (see AppServer): the newest app version getAppStatus
 * announces; apk names the file served at files/{apk}.
 */
package com.jalretec.server;

public class AppInfo {
    public int version;
    public String versionName;
    public String desc;
    public boolean isForce;
    public String apk;
}
