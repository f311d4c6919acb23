package com.talvario.drivewell.types.friends;

import H.a_2;

public class FriendMobileText {
    /**
     * Both fields are public and mutable, and nothing here checks the number's format.
     */
    public String mobile;
    public String text;

    public FriendMobileText(String mobile, String text) {
        this.mobile = mobile;
        this.text = text;
    }

    @Override
    public String toString() {
        return a_2.s(new StringBuilder("FriendMobileText [mobile=").append(mobile).append(", text="), text, "]");
    }
}
