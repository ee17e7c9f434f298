/*
 * Collects one ordered item as eleven text fields: cart, spec and goods ids, the two spec names
 * and values, image, name, count and price. Only setters exist, so no method here reads the values
 * back; they leave the object only through code that reads fields directly. Numbers such as count
 * and price are kept as String, so a caller turns 2 into "2" before setting it.
 */
package com.jalretec.Bean.Goods;

/**
 * One goods line of a new order, sent in the "goods_list" of addOrder. Every value is sent as
 * text.
 */
public class FirmOrderGoodBean {

    private String cart_id;
    private String character_id;
    private String character_one_value;
    private String character_two_value;
    private String goods_id;
    private String goods_image;
    private String goods_name;
    /**
     * Held as text: a count of 3 is set as "3", and nothing here checks that it is a number.
     */
    private String goods_num;
    /**
     * Also text, so a price of 12.5 arrives as whatever string the caller built, such as "12.5" or
     * "12.50". No rounding happens here.
     */
    private String goods_price;
    private String character_one_name;
    private String character_two_name;

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public void setCharacter_id(String character_id) {
        this.character_id = character_id;
    }

    public void setCharacter_one_value(String character_one_value) {
        this.character_one_value = character_one_value;
    }

    public void setCharacter_two_value(String character_two_value) {
        this.character_two_value = character_two_value;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setCharacter_one_name(String character_one_name) {
        this.character_one_name = character_one_name;
    }

    public void setCharacter_two_name(String character_two_name) {
        this.character_two_name = character_two_name;
    }
}
