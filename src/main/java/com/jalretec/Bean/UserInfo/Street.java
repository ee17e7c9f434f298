/*
 * A street for the address picker that also carries its own area id and its parent's id.
 */
package com.jalretec.Bean.UserInfo;

public class Street extends chihane.jdaddressselector.model.Street {

    public String parentId;
    public String areaId;
}
