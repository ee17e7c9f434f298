/*
 * Models the goods-detail response, where data holds the server's description of one item plus
 * fields that are set as a spec is picked. The server part covers ids, status, stock, names, farm,
 * delivery flags, price, a promotion block (activityType, activityId, mount, limit, overTime) and
 * five lists: images, nature and feature name/value pairs, description blocks and recommended
 * items. The fields from character_id down hold the current pick. DataBean and each nested type
 * implement Serializable, so the whole tree can go through Java serialization.
 */
package com.jalretec.Bean.Goods;

import com.jalretec.Bean.ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getGoodsDetail: one goods with its pictures, properties, description and
 * recommendations. The data fields from character_id on are set by the spec dialog (SkuDialog).
 */
public class GoodsBean extends ResponseBean {

    /**
     * Stays null until set. getData() hands back the same instance each time, so changes made to
     * it are seen by every holder of this response.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Java serialization of this object also writes each field. The lists only serialize while
     * their element types, all nested below, implement Serializable and the List itself is a
     * serializable implementation such as ArrayList.
     */
    public static class DataBean implements Serializable {

        private int id;
        /**
         * 1 off the shelf, 2 on sale.
         */
        private int status;
        /**
         * Has only a getter, while current_inventory_nums has only a setter. No method here reads
         * the per-spec stock back.
         */
        private int inventory_nums;
        /**
         * The stock of the chosen spec (client).
         */
        private int current_inventory_nums;
        private String goods_name;
        private String goods_subname;
        private String feature_desc;
        private int farm_id;
        private String farm_name;
        /**
         * The seller's IM account.
         */
        private String user_name;
        /**
         * ispickup and isship are independent read-only flags with no setters. Both, either or
         * neither may be true.
         */
        private boolean ispickup;
        private boolean isship;
        private double goods_price;
        /**
         * activityType, activityId, mount, limit and overTime each have a setter.
         * GoodsGuiGeItem.CharacterValueBean carries the same five plus price, so a chosen value's
         * numbers can be copied onto these one by one.
         */
        private int activityType;
        private int activityId;
        /**
         * A double like goods_price, so amounts such as 9.9 are not exact in binary. Compare them
         * with a tolerance, not ==.
         */
        private double mount;
        private int limit;
        /**
         * Seconds.
         */
        private long overTime;
        /**
         * Of the five lists only images has a setter. goods_nature, goods_feature, desc_app and
         * recommend keep the values they were built with.
         */
        private List<ImagesBean> images;
        private List<GoodsNatureBean> goods_nature;
        private List<GoodsFeatureBean> goods_feature;
        /**
         * Each block is read through its type field and one content string, so one list can mix
         * text and image blocks in order.
         */
        private List<DescAppBean> desc_app;
        /**
         * Never null: the detail screen lists it without a check.
         */
        private List<RecommendBean> recommend;
        /**
         * From here down, each field starts at its default value (0, null or false). Nothing in
         * this class fills it; only the setters below do.
         */
        private int character_id;
        /**
         * characterOneName and characterTwoName name the two spec groups. They have getters and
         * setters, unlike mainCharacterOne and mainCharacterTwo.
         */
        private String characterOneName;
        private String characterTwoName;
        private String mainCharacterOne;
        private String mainCharacterTwo;
        private String characterOne;
        private String characterTwo;
        /**
         * oneIsSelect and twoIsSelect track the two groups independently. Both start false, so a
         * fresh object counts as nothing picked.
         */
        private boolean oneIsSelect;
        private boolean twoIsSelect;
        private String currentSelectItems;
        private String imgUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getInventory_nums() {
            return inventory_nums;
        }

        /**
         * The only accessor for the per-spec stock. A value set here is not returned by
         * getInventory_nums(), which reads the separate server field.
         */
        public void setCurrent_inventory_nums(int current_inventory_nums) {
            this.current_inventory_nums = current_inventory_nums;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_subname() {
            return goods_subname;
        }

        public String getFeature_desc() {
            return feature_desc;
        }

        public int getFarm_id() {
            return farm_id;
        }

        public String getFarm_name() {
            return farm_name;
        }

        public String getUser_name() {
            return user_name;
        }

        public boolean isIspickup() {
            return ispickup;
        }

        public boolean isIsship() {
            return isship;
        }

        public double getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(double goods_price) {
            this.goods_price = goods_price;
        }

        public int getActivityType() {
            return activityType;
        }

        public void setActivityType(int activityType) {
            this.activityType = activityType;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public double getMount() {
            return mount;
        }

        public void setMount(double mount) {
            this.mount = mount;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public long getOverTime() {
            return overTime;
        }

        public void setOverTime(long overTime) {
            this.overTime = overTime;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        public List<GoodsNatureBean> getGoods_nature() {
            return goods_nature;
        }

        public List<GoodsFeatureBean> getGoods_feature() {
            return goods_feature;
        }

        public List<DescAppBean> getDesc_app() {
            return desc_app;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public int getCharacter_id() {
            return character_id;
        }

        public void setCharacter_id(int character_id) {
            this.character_id = character_id;
        }

        public String getCharacterOneName() {
            return characterOneName;
        }

        public void setCharacterOneName(String characterOneName) {
            this.characterOneName = characterOneName;
        }

        public String getCharacterTwoName() {
            return characterTwoName;
        }

        public void setCharacterTwoName(String characterTwoName) {
            this.characterTwoName = characterTwoName;
        }

        /**
         * mainCharacterOne and mainCharacterTwo have setters but no getters, so no method here
         * reads them back.
         */
        public void setMainCharacterOne(String mainCharacterOne) {
            this.mainCharacterOne = mainCharacterOne;
        }

        public void setMainCharacterTwo(String mainCharacterTwo) {
            this.mainCharacterTwo = mainCharacterTwo;
        }

        public String getCharacterOne() {
            return characterOne;
        }

        public void setCharacterOne(String characterOne) {
            this.characterOne = characterOne;
        }

        public String getCharacterTwo() {
            return characterTwo;
        }

        public void setCharacterTwo(String characterTwo) {
            this.characterTwo = characterTwo;
        }

        public boolean isOneIsSelect() {
            return oneIsSelect;
        }

        public void setOneIsSelect(boolean oneIsSelect) {
            this.oneIsSelect = oneIsSelect;
        }

        public boolean isTwoIsSelect() {
            return twoIsSelect;
        }

        public void setTwoIsSelect(boolean twoIsSelect) {
            this.twoIsSelect = twoIsSelect;
        }

        public String getCurrentSelectItems() {
            return currentSelectItems;
        }

        public void setCurrentSelectItems(String currentSelectItems) {
            this.currentSelectItems = currentSelectItems;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        /**
         * Getter only, so image_url keeps the value it was built with.
         */
        public static class ImagesBean implements Serializable {

            private String image_url;

            public String getImage_url() {
                return image_url;
            }
        }

        /**
         * Same name/value shape as GoodsFeatureBean but a separate type. A List of one cannot be
         * assigned to a List of the other.
         */
        public static class GoodsNatureBean implements Serializable {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        public static class GoodsFeatureBean implements Serializable {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * type has a setter, but htmlContent has only a getter, so changing type does not change
         * the content it points at.
         */
        public static class DescAppBean implements Serializable {

            /**
             * 1 text, 2 image.
             */
            private int type;
            /**
             * The text, or the image URL.
             */
            private String htmlContent;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getHtmlContent() {
                return htmlContent;
            }
        }

        /**
         * Matches GoodsSpListBean.DataBean.ListBean field for field (id, image, goods_name,
         * goods_price). It is its own Serializable type, so the two do not convert into each
         * other.
         */
        public static class RecommendBean implements Serializable {

            private int id;
            private String image;
            private String goods_name;
            private double goods_price;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public double getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(double goods_price) {
                this.goods_price = goods_price;
            }
        }
    }
}
