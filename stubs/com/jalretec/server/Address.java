/**
 * Stand-in for the app's own HTTP server (see AppServer): a receiving address of a user (Receiving;
 * district_detail.wholeName is Store.wholeName(district)).
 */
package com.jalretec.server;

public class Address extends Entity {
    public int userId;
    public String contacts;
    public String mobile;
    /** A county's areaId. */
    public String district;
    /** Street address within the county. */
    public String address;
    public boolean isDefault;
}
