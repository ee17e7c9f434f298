package com.jalretec.Bean.UserInfo;

import chihane.jdaddressselector.b.j;

public class Street extends j {

    /**
     * Same two public string ids as City and County, with no getters or setters.
     */
    public String parentId;
    public String areaId;
}
