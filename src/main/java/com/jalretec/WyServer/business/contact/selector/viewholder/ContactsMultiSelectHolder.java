/*
 * Contact selection holder that differs from its parent only by passing true to the parent
 * constructor.
 */
package com.jalretec.WyServer.business.contact.selector.viewholder;

/**
 * 联系人多选拉人
 */
public class ContactsMultiSelectHolder extends ContactsSelectHolder {

    public ContactsMultiSelectHolder() {
        super(true);
    }
}
