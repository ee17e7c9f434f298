package com.jalretec.Bean.UserInfo;

import chihane.jdaddressselector.b.g;

public class Province extends g {

    /**
     * The only level without a parentId field; it holds just its own areaId.
     */
    public String areaId;
}
