/*
 * Custom chat-message payload for a goods item, kept as seven string fields: id, jump type, image
 * URL, title, content, time and price. The class acts as both the attachment and its own parser.
 * toJson writes the fields into a flat fastjson object under the key constants, and parse reads
 * them back into a new instance. Those key constants are therefore the whole contract between
 * sender and receiver. If a key changes, parse no longer finds values written under the old name.
 */
package com.jalretec.WyServer.business.customMessage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class ActionAttachment implements MsgAttachment, MsgAttachmentParser {

    /**
     * These are the wire keys shared by toJson and parse. A key absent from incoming JSON yields
     * null from getString, so the matching field stays null.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_IMG = "action_img";
    private static final String KEY_TYPE = "jump_type";
    private static final String KEY_TITLE = "action_title";
    private static final String KEY_CONTENT = "action_content";
    private static final String KEY_TIME = "action_time";
    private static final String KEY_PRICE = "action_price";

    /**
     * Every value is stored as a string, including id and price. Consumers convert them as needed;
     * for example, ActionMsgViewHolder parses id as an Integer.
     */
    private String type    ;
    private String imgUrl  ;
    private String content ;
    private String time    ;
    private String id      ;
    private String title;
    private String price;



    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Puts all seven fields into one flat JSON object under their key constants.
     */
    @Override
    public String toJson(boolean b) {
        JSONObject data=new JSONObject();
        data.put(KEY_ID, this.id);
        data.put(KEY_TYPE, this.type);
        data.put(KEY_IMG, this.imgUrl);
        data.put(KEY_CONTENT, this.content);
        data.put(KEY_TIME, this.time);
        data.put(KEY_TITLE, this.title);
        data.put(KEY_PRICE, this.price);
        return data.toJSONString();
    }

    /**
     * Builds and returns a fresh instance instead of filling this one, so the parser object's own
     * fields are left untouched.
     */
    @Override
    public MsgAttachment parse(String s) {
        ActionAttachment goodsAttachment = new ActionAttachment();
        JSONObject data = JSON.parseObject(s);
        String type = data.getString(KEY_TYPE);
        String imgUrl = data.getString(KEY_IMG);
        String content = data.getString(KEY_CONTENT);
        String time = data.getString(KEY_TIME);
        String id = data.getString(KEY_ID);
        String title = data.getString(KEY_TITLE);
        String price = data.getString(KEY_PRICE);
        goodsAttachment.setImgUrl(imgUrl);
        goodsAttachment.setContent(content);
        goodsAttachment.setTime(time);
        goodsAttachment.setId(id);
        goodsAttachment.setType(type);
        goodsAttachment.setTitle(title);
        goodsAttachment.setPrice(price);

        return goodsAttachment;
    }
}
