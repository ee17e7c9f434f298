/*
 * A city for the address picker that also carries its own area id and its parent's id.
 */
package com.jalretec.Bean.UserInfo;

public class City extends chihane.jdaddressselector.model.City {

    public String parentId;
    public String areaId;
}
