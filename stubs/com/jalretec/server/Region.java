/**
 * Stand-in for the app's own HTTP server (see AppServer): a province, city or county (RegionBean).
 * A province has parentId ""; a city's parent is a province, a county's a city. Addresses and
 * farms keep a county's areaId as their district.
 */
package com.jalretec.server;

public class Region {
    public String areaId;
    public String parentId = "";
    public String name;
}
