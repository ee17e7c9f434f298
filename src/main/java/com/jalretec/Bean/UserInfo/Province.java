/*
 * A province for the address picker with an added area id. Unlike the lower levels, it has no
 * parent id.
 */
package com.jalretec.Bean.UserInfo;

public class Province extends chihane.jdaddressselector.model.Province {

    public String areaId;
}
