package com.jalretec.Bean.History;

import com.jalretec.Bean.ResponseBean;

import java.util.List;

/**
 * Goods the user has viewed, one page at a time.
 *
 * data : {"list":[{"id":3,"create":"2018-07-20 12:00:00","goods_name":"","goods_image":"","goods_price":"12.50"}]}
 */
public class GoodsHistoryBean extends ResponseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * onlyDate is set only on the month header rows the list builds itself; rows from the
         * server keep false.
         */
        public static class ListBean {
            private int id;
            private String create;
            private boolean onlyDate;
            private String goods_name;
            private String goods_image;
            private String goods_price;

            public int getId() {
                return id;
            }

            public String getCreate() {
                return create;
            }

            public void setCreate(String create) {
                this.create = create;
            }

            public boolean isOnlyDate() {
                return onlyDate;
            }

            public void setOnlyDate(boolean onlyDate) {
                this.onlyDate = onlyDate;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getGoods_price() {
                return goods_price;
            }
        }
    }
}
