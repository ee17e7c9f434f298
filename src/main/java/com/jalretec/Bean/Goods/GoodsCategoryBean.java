/*
 * Models the category response as a list of top-level entries. Each entry has an id, a parent id,
 * a type, a name, a picture URL and a list of child entries with their own id, name and picture.
 * Entries and children are Serializable, so a whole entry with its children can be written out
 * with Java serialization, for example as an Intent extra. There are only two levels: children
 * carry no children of their own.
 */
package com.jalretec.Bean.Goods;

import com.jalretec.Bean.ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Goods categories of the home page. A DataBean also travels as the Intent extra "top_category".
 */
public class GoodsCategoryBean extends ResponseBean {

    /**
     * Starts null, and setData stores the given list itself, so later changes to that list are
     * visible through getData().
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private int id;
        /**
         * Has a setter but no getter, so nothing in this class reads the parent id back.
         */
        private int parent;
        /**
         * 0 is the "all categories" cell.
         */
        private int type;
        private String name;
        private String picUrl;
        /**
         * Java serialization writes this list along with the entry, so its elements must stay
         * Serializable, as ChildrenBean is, and the List itself must be a serializable
         * implementation.
         */
        private List<ChildrenBean> children;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setParent(int parent) {
            this.parent = parent;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public static class ChildrenBean implements Serializable {

            private int id;
            private String name;
            private String picUrl;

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

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }
        }
    }
}
