/*
 * Models the shopping cart as Gson parses it. The outer class wraps a DataBean whose list holds
 * one ListBean per farm; each ListBean holds its ChildrenBean goods lines and adds fields the app
 * sets itself, such as selection, edit state, total price, order type, buy type, team id and the
 * farm's FarmBean.DataBean. ListBean, ChildrenBean and FarmBean.DataBean all implement
 * Serializable, so a ListBean with its lines and farm details can be written into an Intent in one
 * piece. DataBean does not, so the cart as a whole cannot.
 */
package com.jalretec.Bean.shop;

import com.jalretec.Bean.ResponseBean;
import com.jalretec.Bean.farmGoods.FarmBean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getTradeShopCart: the cart, grouped by farm. A ListBean is also the order being made,
 * sent to FirmOrderActivity as the Intent extra "shop_order".
 */
public class ShopCartBean extends ResponseBean {

    /**
     * Null when the answer has no data key.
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
         * One entry per farm; Gson leaves it null when the key is absent and empty for [].
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            /**
             * Gson matches fields to JSON keys by name, so farmId and farmName read camelCase keys
             * while the ChildrenBean fields read snake_case ones; each name must stay as the
             * server spells it.
             */
            private int farmId;
            private String farmName;
            /**
             * Each element must stay a ChildrenBean, which is Serializable, or writing the
             * ListBean into an Intent fails with NotSerializableException.
             */
            private List<ChildrenBean> children;
            /**
             * The fields below are the app's own (client).
             */
            private boolean selected;
            /**
             * Gson leaves edit, expressError and the other app fields at their defaults (false,
             * 0.0, 0) unless the JSON has keys of the same names, so they start unset after every
             * fresh parse of the cart.
             */
            private boolean edit;
            private boolean expressError;
            /**
             * Not derived here from the children: it keeps whatever value was last set, and a new
             * parse starts it at 0.0.
             */
            private double totalPrice;
            private int orderType;
            /**
             * "1" buys one goods at once (buyNums is sent then); a cart or group order keeps "0".
             */
            private String buyType = "0";
            /**
             * Stays 0 until setTeamId is called.
             */
            private int teamId;
            /**
             * Gson leaves this null unless the JSON has a farmBean key, so a caller sets it after
             * parsing; its type must stay Serializable because it is written with the ListBean.
             */
            private FarmBean.DataBean farmBean;

            public int getFarmId() {
                return farmId;
            }

            public void setFarmId(int farmId) {
                this.farmId = farmId;
            }

            public String getFarmName() {
                return farmName;
            }

            public void setFarmName(String farmName) {
                this.farmName = farmName;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public boolean isEdit() {
                return edit;
            }

            public void setEdit(boolean edit) {
                this.edit = edit;
            }

            public boolean isExpressError() {
                return expressError;
            }

            public void setExpressError(boolean expressError) {
                this.expressError = expressError;
            }

            public double getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(double totalPrice) {
                this.totalPrice = totalPrice;
            }

            public int getOrderType() {
                return orderType;
            }

            public void setOrderType(int orderType) {
                this.orderType = orderType;
            }

            /**
             * A String, so compare with "1".equals(getBuyType()) rather than ==. The field starts
             * as "0" because the implicit no-arg constructor runs the initializer, both for new
             * ListBean() and when Gson parses an entry without buyType; an explicit null in the
             * JSON would still replace it.
             */
            public String getBuyType() {
                return buyType;
            }

            public void setBuyType(String buyType) {
                this.buyType = buyType;
            }

            public int getTeamId() {
                return teamId;
            }

            public void setTeamId(int teamId) {
                this.teamId = teamId;
            }

            public FarmBean.DataBean getFarmBean() {
                return farmBean;
            }

            public void setFarmBean(FarmBean.DataBean farmBean) {
                this.farmBean = farmBean;
            }

            /**
             * Holds only primitive and String fields, so it is written in full with its ListBean;
             * a field of any other type added here must also be Serializable.
             */
            public static class ChildrenBean implements Serializable {

                private int cart_id;
                /**
                 * Separate from num below: changing one does not change the other.
                 */
                private int cart_nums;
                private int goods_id;
                private String goods_name;
                private String goods_image;
                /**
                 * 1 off the shelf, 2 on sale, 3 invalid.
                 */
                private int goods_status;
                /**
                 * inventory_nums and limit are plain ints, and nothing here bounds cart_nums or
                 * num by them, so any limit on the count is up to the caller.
                 */
                private int inventory_nums;
                /**
                 * Separate from unitPrice below; a change to one is not seen through the other.
                 */
                private double shop_price;
                private int character_id;
                /**
                 * character_one and character_two each have a matching _name field; Gson leaves
                 * any of the four null when its key is absent.
                 */
                private String character_one;
                private String character_one_name;
                private String character_two;
                private String character_two_name;
                /**
                 * goods_isship and goods_ispickup are independent, so a line may allow both, one
                 * or neither; each is false when its key is missing.
                 */
                private boolean goods_isship;
                private boolean goods_ispickup;
                /**
                 * activityType and activityId both stay 0 when their keys are absent.
                 */
                private int activityType;
                private int activityId;
                private double mount;
                private int limit;
                /**
                 * A long, so values above 2147483647, the int maximum, parse without overflow;
                 * Gson would reject such a value for an int field.
                 */
                private long overTime;
                /**
                 * The fields below are the app's own (client).
                 */
                private int num;
                private double unitPrice;
                /**
                 * Independent of ListBean.selected; nothing here updates one when the other
                 * changes.
                 */
                private boolean selected;
                /**
                 * Changed only through setSale and false after each parse unless the JSON has a
                 * sale key.
                 */
                private boolean sale;

                public int getCart_id() {
                    return cart_id;
                }

                public void setCart_id(int cart_id) {
                    this.cart_id = cart_id;
                }

                public int getCart_nums() {
                    return cart_nums;
                }

                public void setCart_nums(int cart_nums) {
                    this.cart_nums = cart_nums;
                }

                public int getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(int goods_id) {
                    this.goods_id = goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getGoods_image() {
                    return goods_image;
                }

                public void setGoods_image(String goods_image) {
                    this.goods_image = goods_image;
                }

                public int getGoods_status() {
                    return goods_status;
                }

                public int getInventory_nums() {
                    return inventory_nums;
                }

                public double getShop_price() {
                    return shop_price;
                }

                public void setShop_price(double shop_price) {
                    this.shop_price = shop_price;
                }

                public int getCharacter_id() {
                    return character_id;
                }

                public void setCharacter_id(int character_id) {
                    this.character_id = character_id;
                }

                public String getCharacter_one() {
                    return character_one;
                }

                public void setCharacter_one(String character_one) {
                    this.character_one = character_one;
                }

                public String getCharacter_one_name() {
                    return character_one_name;
                }

                public void setCharacter_one_name(String character_one_name) {
                    this.character_one_name = character_one_name;
                }

                public String getCharacter_two() {
                    return character_two;
                }

                public void setCharacter_two(String character_two) {
                    this.character_two = character_two;
                }

                public String getCharacter_two_name() {
                    return character_two_name;
                }

                public void setCharacter_two_name(String character_two_name) {
                    this.character_two_name = character_two_name;
                }

                public boolean isGoods_isship() {
                    return goods_isship;
                }

                public void setGoods_isship(boolean goods_isship) {
                    this.goods_isship = goods_isship;
                }

                public boolean isGoods_ispickup() {
                    return goods_ispickup;
                }

                public void setGoods_ispickup(boolean goods_ispickup) {
                    this.goods_ispickup = goods_ispickup;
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

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public double getUnitPrice() {
                    return unitPrice;
                }

                public void setUnitPrice(double unitPrice) {
                    this.unitPrice = unitPrice;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }

                public boolean isSale() {
                    return sale;
                }

                public void setSale(boolean sale) {
                    this.sale = sale;
                }
            }
        }
    }
}
