/*
 * Holds one notice as six text fields: id, title, content, image, time and a jump type, each with
 * a getter and setter. The nested DataBean.ListBean is a separate row with a goods name, title and
 * message time. It has only getters and is not linked to the outer fields, so filling a Notice
 * does not fill a row.
 */
package com.jalretec.Bean.Notice;

/**
 * One notice of the message list, filled on the client from an IM action message.
 */
public class Notice {
    private String id;
    private String title;
    private String content;
    private String img;
    /**
     * Kept as text, so no date parsing happens here. Its format is whatever string the setter
     * received.
     */
    private String time;
    /**
     * Also a String, so a caller compares it with text values, not numbers: "1" and 1 are not
     * equal.
     */
    private String jump_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getJump_type() {
        return jump_type;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public static class DataBean {

        /**
         * Row shape read by NoticeListViewBinder.
         */
        public static class ListBean {
            /**
             * goods_name, title and messageTime have getters only, so a row keeps the values it
             * was built with.
             */
            private String goods_name;
            private String title;
            private String messageTime;

            public String getGoods_name() {
                return goods_name;
            }

            public String getTitle() {
                return title;
            }

            public String getMessageTime() {
                return messageTime;
            }
        }
    }
}
