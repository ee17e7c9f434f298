package com.jalretec.Bean.History;

import com.jalretec.Bean.ResponseBean;

import java.util.List;

/**
 * Farms the user has viewed, one page at a time.
 *
 * data : {"list":[{"id":3,"create":"2018-07-20 12:00:00","farm_name":"","farm_image":""}]}
 */
public class FarmHistoryBean extends ResponseBean {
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
            private String farm_name;
            private String farm_image;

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

            public String getFarm_name() {
                return farm_name;
            }

            public String getFarm_image() {
                return farm_image;
            }
        }
    }
}
