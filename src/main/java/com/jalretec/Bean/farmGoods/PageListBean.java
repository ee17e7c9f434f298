package com.jalretec.Bean.farmGoods;

import java.io.Serializable;
import java.util.List;

/**
 * A page of items as plain JSON objects: Gson reads each element as a Map, which the callers clean
 * and parse into their own bean.
 */
public class PageListBean implements Serializable {

    private List<Object> list;

    public List<Object> getList() {
        return list;
    }
}
