/*
 * A county for the address picker that also carries its own area id and its parent's id.
 */
package com.jalretec.Bean.UserInfo;

public class County extends chihane.jdaddressselector.model.County {

    public String parentId;
    public String areaId;
}
