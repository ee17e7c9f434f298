/*
 * Holds one page of farm news entries as Gson parses them: the outer class wraps a DataBean, whose
 * list holds ListBean entries with text, author fields, like and comment counts, and NewsFarmBean
 * pictures or video. ListBean and NewsFarmBean implement Serializable, so one entry can be sent
 * through an Intent, but DataBean does not, so the page as a whole cannot. A few fields, such as
 * praise, is_praised and news_farm, have setters so an entry can be changed in place after
 * parsing.
 */
package com.jalretec.Bean.farmGoods;

import com.jalretec.Bean.ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getFarmNews: one page of farm news.
 */
public class FarmDynamicBean extends ResponseBean {

    /**
     * Null when the answer has no data key; check it before calling getList().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Gson leaves this null when the key is absent and empty for [], so an empty page and a
         * missing list need separate checks.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            private int id;
            private String content;
            private String create;
            private String farm_name;
            private String farmer_name;
            private String farmer_avatar;
            /**
             * Has a setter while comment_count has none, so the like count can be changed in
             * place; nothing in this class keeps it in step with is_praised.
             */
            private int praise;
            private int comment_count;
            /**
             * Gson matches this field by the name is_praised; isIs_praised only follows bean
             * naming, so renaming the field, not the getter, changes which JSON key is read.
             */
            private boolean is_praised;
            /**
             * The pictures.
             */
            private List<NewsFarmBean> news_farm;
            /**
             * The video, if any.
             */
            private NewsFarmBean news_video;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate() {
                return create;
            }

            public void setCreate(String create) {
                this.create = create;
            }

            public String getFarm_name() {
                return farm_name;
            }

            public String getFarmer_name() {
                return farmer_name;
            }

            public String getFarmer_avatar() {
                return farmer_avatar;
            }

            public int getPraise() {
                return praise;
            }

            public void setPraise(int praise) {
                this.praise = praise;
            }

            public int getComment_count() {
                return comment_count;
            }

            public boolean isIs_praised() {
                return is_praised;
            }

            public void setIs_praised(boolean is_praised) {
                this.is_praised = is_praised;
            }

            public List<NewsFarmBean> getNews_farm() {
                return news_farm;
            }

            public void setNews_farm(List<NewsFarmBean> news_farm) {
                this.news_farm = news_farm;
            }

            public NewsFarmBean getNews_video() {
                return news_video;
            }

            /**
             * Serves both as a picture entry and as the video, so a field added here appears in
             * both uses; this class does not fix which fields the server fills for each.
             */
            public static class NewsFarmBean implements Serializable {

                private String image;
                private String thumbnail;
                /**
                 * The video URL.
                 */
                private String file;
                private String name;
                /**
                 * Kept as the String the server sends, not as a number.
                 */
                private String size;

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getThumbnail() {
                    return thumbnail;
                }

                public void setThumbnail(String thumbnail) {
                    this.thumbnail = thumbnail;
                }

                public String getFile() {
                    return file;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getSize() {
                    return size;
                }

                public void setSize(String size) {
                    this.size = size;
                }
            }
        }
    }
}
