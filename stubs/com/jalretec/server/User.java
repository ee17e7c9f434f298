/**
 * Stand-in for the app's own HTTP server (see AppServer): a user account of the store.
 */
package com.jalretec.server;

public class User extends Entity {
    /** The login name (the phone at sign-up); UserBean.username. */
    public String username;
    /** The phone the user logs in with and gets SMS codes on. */
    public String mobile;
    /** Null for a user made by binding WeChat to a new phone (no password login then). */
    public String password;
    /** The nickname ("" when not set). */
    public String name = "";
    /** 2 undisclosed, 1 male, 0 female. */
    public int sex = 2;
    /** "yyyy-MM-dd" or "". */
    public String birthday = "";
    public String email = "";
    /** A "files/..." path (or a URL from WeChat), or "". */
    public String avatar = "";
    /** The WeChat identity bound to the account (WxAccount.unionid), or null. */
    public String wxUnionid;
    /** The IM account and token handed out by registerWy (AppServer.imAccount); null before. */
    public String imAccount;
    public String imToken;
    /** Group-buy head privileges left ("团长0元拿"), what collagePrivileCount answers. */
    public int collagePrivilege;
}
