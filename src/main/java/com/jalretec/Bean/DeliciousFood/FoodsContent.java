/*
 * Holds a response that extends ResponseBean with one data object: an image, an article text and a
 * list of recommended items, each with an id, name, image and price. Callers read getData() first
 * and then its fields. Neither data nor its list is created here, so each stays null until
 * something sets it. recommend has only a getter, so this class gives no way to replace it.
 */
package com.jalretec.Bean.DeliciousFood;

import com.jalretec.Bean.ResponseBean;

import java.util.List;

/**
 * Answer of getDiscover: a discovery's article and the goods it recommends.
 */
public class FoodsContent extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String image;
        /**
         * The article as HTML; never null.
         */
        private String content;
        /**
         * No setter exists for this list, so it keeps whatever value the object was built with. It
         * is null until then.
         */
        private List<RecommendBean> recommend;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public static class RecommendBean {

            private int id;
            private String name;
            /**
             * Getter only, so once the object is built this class cannot change it.
             */
            private String characterImage;
            /**
             * A double, so a price such as 12.5 is held as binary floating point. Any rounding for
             * display is left to the reader.
             */
            private double shop_price;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCharacterImage() {
                return characterImage;
            }

            public double getShop_price() {
                return shop_price;
            }

            public void setShop_price(double shop_price) {
                this.shop_price = shop_price;
            }
        }
    }
}
