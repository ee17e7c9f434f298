/** Stand-in for the Weibo SDK (com.sina.weibo.sdk): a Weibo post: its text and, optionally, its picture. */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
