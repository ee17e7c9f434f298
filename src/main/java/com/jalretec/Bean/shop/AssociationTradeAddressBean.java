/*
 * Holds one address entry's name, address, contact name and mobile, filled by Gson field by field;
 * only name and mobile can be changed after parsing.
 */
package com.jalretec.Bean.shop;

/**
 * One pick-up address (an element of a PageListBean).
 */
public class AssociationTradeAddressBean {

    private String name;
    private String address;
    private String contacts;
    private String mobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public String getContacts() {
        return contacts;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
