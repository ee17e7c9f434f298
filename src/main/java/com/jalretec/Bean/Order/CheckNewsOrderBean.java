package com.jalretec.Bean.Order;

import com.jalretec.Bean.ResponseBean;

import java.util.List;

/**
 * Whether new orders exist for one order state.
 *
 * data : [{"has_new":true}]
 */
public class CheckNewsOrderBean extends ResponseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private boolean has_new;

        public boolean isHas_new() {
            return has_new;
        }
    }
}
