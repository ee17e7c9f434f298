/*
 * Models one selectable option in a spec picker: a key, whether it is picked, whether it can be
 * picked, which group it belongs to, and the list of spec values reachable from it. Each
 * CharacterValueBean carries a spec id, image, value, stock, price and the same promotion fields
 * as GoodsBean.DataBean (activity type and id, mount, limit, overTime), so a chosen value can
 * supply every number the detail model holds. Neither type implements Serializable, so neither can
 * be written out with Java serialization.
 */
package com.jalretec.Bean.Goods;

import java.util.List;

/**
 * One choice of a spec group in the spec dialog (client model), with the values it leads to.
 */
public class GoodsGuiGeItem {

    /**
     * The choice's key.
     */
    private String item;
    /**
     * select and enabled are independent flags. Both start false, so a new item is unpicked and
     * disabled until set.
     */
    private boolean select;
    private boolean enabled;
    /**
     * 1 first group, 2 second group.
     */
    private int type;
    /**
     * Starts null. setCharacterValue stores the given list itself, so later changes to that list
     * show through getCharacterValue().
     */
    private List<CharacterValueBean> characterValue;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Only a setter exists for type, so no method here returns it.
     */
    public void setType(int type) {
        this.type = type;
    }

    public List<CharacterValueBean> getCharacterValue() {
        return characterValue;
    }

    public void setCharacterValue(List<CharacterValueBean> characterValue) {
        this.characterValue = characterValue;
    }

    public static class CharacterValueBean {

        /**
         * An int like GoodsBean.DataBean.character_id, so it can be copied there directly.
         */
        private int cid;
        private String image;
        private String innerVal;
        private int nums;
        /**
         * A double, matching GoodsBean.DataBean.goods_price, so it can be copied there without
         * conversion.
         */
        private double price;
        private int activityType;
        private double mount;
        private int limit;
        private int activityId;
        /**
         * A long, like GoodsBean.DataBean.overTime, so it can be copied there without a cast or
         * loss.
         */
        private long overTime;

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getInnerVal() {
            return innerVal;
        }

        public void setInnerVal(String innerVal) {
            this.innerVal = innerVal;
        }

        public int getNums() {
            return nums;
        }

        public void setNums(int nums) {
            this.nums = nums;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getActivityType() {
            return activityType;
        }

        public void setActivityType(int activityType) {
            this.activityType = activityType;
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

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public long getOverTime() {
            return overTime;
        }

        public void setOverTime(long overTime) {
            this.overTime = overTime;
        }
    }
}
