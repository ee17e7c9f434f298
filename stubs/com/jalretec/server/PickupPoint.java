/**
 * Stand-in for the app's own HTTP server (see AppServer): a pickup address of an association
 * (AssociationTradeAddressBean).
 */
package com.jalretec.server;

public class PickupPoint extends Entity {
    public String name;
    public String address;
    public String contacts;
    public String mobile;
}
