/*
 * Collects SimpleContact objects in one final ArrayList that starts empty. add, addAll, get and
 * size all pass straight through to that list, so insertion order is kept and duplicates are
 * allowed.
 */
package com.talvario.drivewell.types;

import app.compose.support.CommonUtils;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SimpleContacts {
    public final List<SimpleContact> contactList = new ArrayList<>();

    public void add(SimpleContact contact) {
        this.contactList.add(contact);
    }

    public void addAll(List<SimpleContact> list) {
        this.contactList.addAll(list);
    }

    /**
     * Throws IndexOutOfBoundsException for i outside 0 to size()-1.
     */
    public SimpleContact get(int i) {
        return this.contactList.get(i);
    }

    public int size() {
        return this.contactList.size();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        List<SimpleContact> list = this.contactList;
        if (list != null) {
            int i = 0;
            for (SimpleContact contact : list) {
                // Each contact is prefixed with its zero-based position, e.g. two contacts print
                // as Contacts=[[0:...][1:...]].
                sb.append(CommonUtils.newBuilder("[", i, ":").append(contact.toString()).append("]").toString());
                i++;
            }
        }
        return "Contacts=[" + sb.toString() + "]";
    }
}
