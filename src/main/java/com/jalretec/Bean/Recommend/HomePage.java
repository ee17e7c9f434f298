/*
 * Holds the home-page answer: a banner list, a banner background, a certification image, and a
 * list of recommendation blocks. Each block has a layout type, a title image, one big-picture item
 * and a list of content entries. The banner, the big picture and each entry carry an image URL, an
 * actiontype and an id, which tell what a tap opens. A few setters, on ids, type, content, name
 * and price, let the client change a parsed page before it is shown.
 */
package com.jalretec.Bean.Recommend;

import com.jalretec.Bean.ResponseBean;

import java.util.List;

/**
 * The home page: banner, backgrounds and the recommendation blocks.
 */
public class HomePage extends ResponseBean {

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
         * The banner.
         */
        private List<RoundImagesBean> roundImages;
        /**
         * The banner's background image URL.
         */
        private String roundBackImages;
        /**
         * The certification image URL; its height is read from the URL.
         */
        private String renzhengImage;
        /**
         * One entry per recommendation block, in the order the server sends.
         */
        private List<RecommendBean> recommend;

        public List<RoundImagesBean> getRoundImages() {
            return roundImages;
        }

        public String getRoundBackImages() {
            return roundBackImages;
        }

        public String getRenzhengImage() {
            return renzhengImage;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public static class RoundImagesBean {

            private String imageurl;
            /**
             * 1 goods, 2 farm, 3 web page.
             */
            private int actiontype;
            /**
             * Used together with actiontype, which tells whether this id names goods or a farm.
             */
            private int id;
            /**
             * A separate field from imageurl: imageurl is what the banner shows.
             */
            private String advertisementUrl;

            public String getImageurl() {
                return imageurl;
            }

            public int getActiontype() {
                return actiontype;
            }

            public int getId() {
                return id;
            }

            /**
             * The only setter in RoundImagesBean, so the URL and action type stay as parsed.
             */
            public void setId(int id) {
                this.id = id;
            }

            public String getAdvertisementUrl() {
                return advertisementUrl;
            }
        }

        public static class RecommendBean {

            /**
             * The block layout, 0 to 3.
             */
            private int type;
            private String titleImage;
            /**
             * The block's big picture.
             */
            private RecommendItemBean recommendItem;
            /**
             * The block's smaller entries, shown beside or below recommendItem.
             */
            private List<ContentBean> content;

            public int getType() {
                return type;
            }

            /**
             * The layout values named above are 0 to 3, so a value outside them has no layout.
             */
            public void setType(int type) {
                this.type = type;
            }

            public String getTitleImage() {
                return titleImage;
            }

            public RecommendItemBean getRecommendItem() {
                return recommendItem;
            }

            public List<ContentBean> getContent() {
                return content;
            }

            /**
             * Replaces the list reference; the old list is neither copied nor changed.
             */
            public void setContent(List<ContentBean> content) {
                this.content = content;
            }

            /**
             * Same image, action and id fields as RoundImagesBean, but with no advertisementUrl.
             */
            public static class RecommendItemBean {

                private String imageurl;
                private int actiontype;
                private int id;

                public String getImageurl() {
                    return imageurl;
                }

                public int getActiontype() {
                    return actiontype;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }
            }

            public static class ContentBean {

                private int id;
                private String imageurl;
                private int actiontype;
                /**
                 * Never null: it is shortened for display.
                 */
                private String name;
                /**
                 * A String here, unlike the double prices of the group-buy beans, so it can be
                 * shown as sent but must be parsed before any arithmetic.
                 */
                private String price;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getImageurl() {
                    return imageurl;
                }

                public int getActiontype() {
                    return actiontype;
                }

                public String getName() {
                    return name;
                }

                /**
                 * Passing null breaks the rule on name above, because the display code shortens
                 * the value.
                 */
                public void setName(String name) {
                    this.name = name;
                }

                public String getPrice() {
                    return price;
                }

                /**
                 * Takes text, so any number must be formatted before it is set.
                 */
                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }
    }
}
