/*
 * Holds a response about a goods item's two named characteristics, each with a list of value
 * strings, plus a selection flag; it stores values and does no checking.
 */
package com.jalretec.Bean.Goods;

import com.jalretec.Bean.ResponseBean;

import java.util.List;

public class GoodsGuiGe extends ResponseBean {


    /**
     * data : {"character_one_name":"底数","character_two_name":"封面","character_one_value":["70*100多","70*100多","70*100多","70*100多"],"character_two_value":["阿迪达斯多少","阿迪达斯多少","阿迪达斯多少","阿迪达斯多少"]}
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
         * character_one_name : 底数
         * character_two_name : 封面
         * character_one_value : ["70*100多","70*100多","70*100多","70*100多"]
         * character_two_value : ["阿迪达斯多少","阿迪达斯多少","阿迪达斯多少","阿迪达斯多少"]
         */

        private String character_one_name;
        private String character_two_name;
        /**
         * Package-private rather than private, so other classes in com.jalretec.Bean.Goods can
         * read or write it without the accessors; it starts false.
         */
        boolean isSelect;
        /**
         * The sample lists four entries for each characteristic, but nothing here requires the two
         * lists to have the same length.
         */
        private List<String> character_one_value;
        private List<String> character_two_value;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getCharacter_one_name() {
            return character_one_name;
        }

        public void setCharacter_one_name(String character_one_name) {
            this.character_one_name = character_one_name;
        }

        public String getCharacter_two_name() {
            return character_two_name;
        }

        public void setCharacter_two_name(String character_two_name) {
            this.character_two_name = character_two_name;
        }

        /**
         * Returns the stored list itself, so edits through it change this bean; it is null until
         * set.
         */
        public List<String> getCharacter_one_value() {
            return character_one_value;
        }

        public void setCharacter_one_value(List<String> character_one_value) {
            this.character_one_value = character_one_value;
        }

        public List<String> getCharacter_two_value() {
            return character_two_value;
        }

        /**
         * Stores the caller's list reference directly, so later changes to that list show up here.
         */
        public void setCharacter_two_value(List<String> character_two_value) {
            this.character_two_value = character_two_value;
        }
    }
}
