/*
 * Holds the categories under one top category as Gson parses them: data is a list of DataBean,
 * each with an id, parent_id, name, picture URL and a children list. The children reuse
 * GoodsCategoryBean's ChildrenBean type, so a change to that class also changes how this answer is
 * parsed.
 */
package com.jalretec.Bean.farmGoods;

import com.jalretec.Bean.Goods.GoodsCategoryBean;
import com.jalretec.Bean.ResponseBean;

import java.util.List;

/**
 * Answer of getGoodsSecondCategory: the categories under one top category, each with its children.
 */
public class SecondCategoryBean extends ResponseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private int parent_id;
        private String name;
        private String picUrl;
        /**
         * Null when the key is absent and empty for [], so a category without children may arrive
         * either way.
         */
        private List<GoodsCategoryBean.DataBean.ChildrenBean> children;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getParent_id() {
            return parent_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public List<GoodsCategoryBean.DataBean.ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<GoodsCategoryBean.DataBean.ChildrenBean> children) {
            this.children = children;
        }
    }
}
