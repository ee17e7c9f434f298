package com.jalretec.Bean.farmGoods;

import java.io.Serializable;

/**
 * One comment of a farm news or discovery entry. Its null values are replaced by "" before parsing.
 */
public class FarmNewsCommentBean implements Serializable {

    private String avatar;
    private String username;
    private String create;
    private String reply_name;
    private String content;

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public String getCreate() {
        return create;
    }

    public void setCreate(String create) {
        this.create = create;
    }

    public String getReply_name() {
        return reply_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
