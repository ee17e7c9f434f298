package com.jalretec.WyServer.business.contact.selector.viewholder;

/**
 * Row of the contact picker; multi says whether several contacts can be picked.
 */
public class ContactsSelectHolder {

    private final boolean multi;

    public ContactsSelectHolder(boolean multi) {
        this.multi = multi;
    }
}
