/*
 * Holds one address-book contact: display name, lookup key, emails, phone numbers and a home city.
 * Identity rests on the first email alone: equals and hashCode both use only emails.get(0). The
 * lists are stored as given, not copied. homeCity is never null, since one constructor sets it to
 * an empty string and the other replaces null with one.
 */
package com.talvario.drivewell.types;

import app.bundle.StringUtils2;
import app.compose.support.CommonUtils;


import java.util.List;

@Deprecated
public class SimpleContact {
    public final String displayName;
    public final String lookupKey;
    public final List<String> emails;
    public final List<PhoneNumber> phones;
    public final String homeCity;

    /**
     * This constructor always sets homeCity to an empty string.
     */
    public SimpleContact(String displayName, String lookupKey, List<String> emails, List<PhoneNumber> phones) {
        this.displayName = displayName;
        this.lookupKey = lookupKey;
        this.emails = emails;
        this.phones = phones;
        this.homeCity = "";
    }

    /**
     * Two contacts are equal only when both have at least one email and their first emails match;
     * names, phones and the rest are ignored. For example, emails [a@x, b@x] and [a@x] are equal.
     * A contact with no emails equals no contact, including itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null) {
            SimpleContact simpleContact = (SimpleContact) obj;
            if (simpleContact.emails.size() >= 1 && this.emails.size() >= 1 && simpleContact.emails.get(0).equals(this.emails.get(0))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same first email as equals, so equal contacts hash alike. A null or empty email
        // list hashes to 0.
        return (this.emails == null || this.emails.isEmpty()) ? 0 : this.emails.get(0).hashCode();
    }

    @Override
    public String toString() {
        List<String> emails = this.emails;
        String details = "";
        // Emails are appended first, then each phone's number, each after a space. details stays
        // empty when both lists are null or empty.
        if (emails != null && emails.size() != 0) {
            for (String email : this.emails) {
                details = CommonUtils.concat(details, " ", email);
            }
        }
        List<PhoneNumber> phones = this.phones;
        if (phones != null && phones.size() != 0) {
            for (PhoneNumber phoneNumber : this.phones) {
                StringBuilder builder = StringUtils2.newBuilderWith(details, " ");
                builder.append(phoneNumber.number);
                details = builder.toString();
            }
        }
        // Wraps the result as [displayName:details : lookupKey].
        StringBuilder builder = new StringBuilder("[");
        builder.append(this.displayName).append(":").append(details).append(" : ");
        return CommonUtils.appendTwoStrings(builder, this.lookupKey, "]");
    }

    public SimpleContact(String displayName, String lookupKey, List<String> emails, List<PhoneNumber> phones, String homeCity) {
        this.displayName = displayName;
        this.lookupKey = lookupKey;
        this.emails = emails;
        this.phones = phones;
        // A null homeCity becomes an empty string, matching the other constructor.
        this.homeCity = homeCity == null ? "" : homeCity;
    }
}
