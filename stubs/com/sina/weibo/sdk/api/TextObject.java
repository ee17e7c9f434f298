/** Stand-in for the Weibo SDK (com.sina.weibo.sdk): the text of a Weibo post, with the link it opens. */
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
    public String actionUrl;
}
