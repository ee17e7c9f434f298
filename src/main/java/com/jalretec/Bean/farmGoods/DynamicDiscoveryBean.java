/*
 * Holds one getDiscoveryList page: a list of discoveries, each with an id, title, thumbnail, video
 * flag and URL, like and comment counts, a praise flag and a creation text. ListBean is
 * Serializable because a single entry is put into an Intent as "videoBean" or "imageBean". image,
 * name and size have setters but no getters, so code outside this class cannot read them back.
 */
package com.jalretec.Bean.farmGoods;

import com.jalretec.Bean.ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getDiscoveryList: one page of discoveries. A ListBean travels as the Intent extra
 * "videoBean" or "imageBean".
 */
public class DynamicDiscoveryBean extends ResponseBean {

    /**
     * Null unless the answer or setData fills it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * All its fields are primitives or Strings, so Java serialization of an entry for an
         * Intent extra needs nothing more.
         */
        public static class ListBean implements Serializable {

            private int id;
            private String title;
            private String thumbnail;
            /**
             * 1 for a video.
             */
            private int video;
            /**
             * Kept apart from thumbnail, so a row can show its picture without the video URL.
             */
            private String videoUrl;
            /**
             * A plain count that setIs_praise does not touch, so toggling a praise needs a
             * matching setLikecount call to keep both in step.
             */
            private int likecount;
            private int commentcount;
            /**
             * Snake-case name; its getter is isIs_praise and its setter setIs_praise.
             */
            private boolean is_praise;
            /**
             * Text with no fixed format here.
             */
            private String create;
            /**
             * This and the next two fields are write-only: set here, but with no getter in this
             * class.
             */
            private String image;
            private String name;
            private String size;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public int getVideo() {
                return video;
            }

            public void setVideo(int video) {
                this.video = video;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public int getLikecount() {
                return likecount;
            }

            public void setLikecount(int likecount) {
                this.likecount = likecount;
            }

            public int getCommentcount() {
                return commentcount;
            }

            public void setCommentcount(int commentcount) {
                this.commentcount = commentcount;
            }

            public boolean isIs_praise() {
                return is_praise;
            }

            /**
             * Changes only the flag; likecount stays the same, e.g. a praise on a row with 3 likes
             * still shows 3 until setLikecount(4) is called.
             */
            public void setIs_praise(boolean is_praise) {
                this.is_praise = is_praise;
            }

            public String getCreate() {
                return create;
            }

            public void setCreate(String create) {
                this.create = create;
            }

            /**
             * No matching getter exists, so the value stays inside the object and still travels
             * with it when the entry is serialized.
             */
            public void setImage(String image) {
                this.image = image;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSize(String size) {
                this.size = size;
            }
        }
    }
}
