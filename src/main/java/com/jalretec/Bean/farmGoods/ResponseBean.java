package com.jalretec.Bean.farmGoods;

import java.io.Serializable;

/** T names the type the callers parse each map of getData().getList() into. */
public class ResponseBean<T> extends com.jalretec.Bean.ResponseBean implements Serializable{


    /**
     * Starts as an empty PageListBean, so getData is non-null unless setData(null) is called.
     */
    private PageListBean data=new PageListBean();

    public PageListBean getData() {
        return data;
    }

    public void setData(PageListBean data) {
        this.data = data;
    }
}
