/**
 * Stand-in for the app's own HTTP server (see AppServer): a WeChat identity. The WeChat app would
 * hand the client an auth code; here each identity has a fixed code, which getWxUserInfo and
 * bindingCode take.
 */
package com.jalretec.server;

public class WxAccount {
    public String code;
    public String unionid;
    public String openid;
    public String nickname;
    public String headimgurl;
}
