package com.jalretec.Bean.farmGoods;

import com.jalretec.Bean.ResponseBean;

import java.util.List;

/**
 * Answer of getGoodsFirstCategory: the top goods categories.
 */
public class FirstCategoryBean extends ResponseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String name;

        /**
         * Sent as the id of getGoodsSecondCategory to load this category's children.
         */
        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
