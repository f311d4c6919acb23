/*
 * Pairs a mobile number with message text; both fields are public and can be changed after
 * construction.
 */
package com.talvario.drivewell.types.friends;


public class FriendMobileText {
    public String mobile;
    public String text;

    public FriendMobileText(String mobile, String text) {
        this.mobile = mobile;
        this.text = text;
    }

    @Override
    public String toString() {
        return new StringBuilder("FriendMobileText [mobile=").append(mobile).append(", text=").append(text).append("]").toString();
    }
}
