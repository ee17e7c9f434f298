package com.jalretec.Bean.UserInfo;

import chihane.jdaddressselector.b.d;

public class County extends d {

    /**
     * Same pair of public string ids as City and Street; nothing here sets or checks them.
     */
    public String parentId;
    public String areaId;
}
