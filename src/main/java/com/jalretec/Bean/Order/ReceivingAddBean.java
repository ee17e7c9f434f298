package com.jalretec.Bean.Order;

import com.jalretec.Bean.ResponseBean;

/**
 * The address just added, the answer of NormalApi.receiveAddressPost.
 *
 * data : {"id":1}
 */
public class ReceivingAddBean extends ResponseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
