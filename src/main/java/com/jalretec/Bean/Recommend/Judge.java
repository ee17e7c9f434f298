/*
 * Holds one getGoodsQuality answer: a single farmer entry and three lists, for associations, the
 * platform and employees. Each entry pairs an images String with a content text. FarmerBean and
 * AssociationBean also carry an associationName, which has a getter but no setter. The four nested
 * types are separate classes even where their fields match, so one can change without affecting
 * the others.
 */
package com.jalretec.Bean.Recommend;

import com.jalretec.Bean.ResponseBean;

import java.util.List;

/**
 * Answer of getGoodsQuality: who vouches for a goods (farmer, association, platform, staff).
 */
public class Judge extends ResponseBean {

    /**
     * Stays null unless the answer fills it or setData is called.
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
         * A single object, not a list, so the answer holds at most one farmer entry, while the
         * other groups may hold several or none.
         */
        private FarmerBean farmer;
        /**
         * May be null when the answer omits the key, or empty; check both before iterating.
         */
        private List<AssociationBean> association;
        private List<PlatformBean> platform;
        private List<EmployeeBean> employee;

        public FarmerBean getFarmer() {
            return farmer;
        }

        public List<AssociationBean> getAssociation() {
            return association;
        }

        public List<PlatformBean> getPlatform() {
            return platform;
        }

        public List<EmployeeBean> getEmployee() {
            return employee;
        }

        public static class FarmerBean {

            private String associationName;
            /**
             * One String, even though the name is plural.
             */
            private String images;
            private String content;

            public String getAssociationName() {
                return associationName;
            }

            public String getImages() {
                return images;
            }

            /**
             * Only images and content can be changed; associationName stays as parsed.
             */
            public void setImages(String images) {
                this.images = images;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Same fields as FarmerBean, but a separate type that appears as a list.
         */
        public static class AssociationBean {

            private String associationName;
            private String images;
            private String content;

            public String getAssociationName() {
                return associationName;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Carries no associationName, only an image and a text.
         */
        public static class PlatformBean {

            private String images;
            private String content;

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Same shape as PlatformBean, kept as its own type.
         */
        public static class EmployeeBean {

            private String images;
            private String content;

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
