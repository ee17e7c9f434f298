package com.jalretec.Bean.UserInfo;

import chihane.jdaddressselector.b.a_2;

public class City extends a_2 {

    /**
     * Province has only areaId; City, County and Street also carry parentId.
     */
    public String parentId;
    public String areaId;
}
