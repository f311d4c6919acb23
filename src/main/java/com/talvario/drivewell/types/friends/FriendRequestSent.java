/*
 * Describes one friend request the user sent: recipient name, email, mobile and Facebook id,
 * invite date and id, and whether the recipient is registered. With no constructor, the fields
 * start as null, 0 or false until assigned.
 */
package com.talvario.drivewell.types.friends;


import java.util.Date;

public class FriendRequestSent {
    public String toName;
    public String toEmail;
    public String toMobile;
    public String toFacebookId;
    public Date inviteDate;
    public int inviteId;
    public boolean isRegistered;

    @Override
    public String toString() {
        // Unset fields print as null, 0 or false.
        return new StringBuilder("FriendRequestSent{toName='").append(toName).append("', toEmail='").append(toEmail).append("', toMobile='").append(toMobile).append("', toFacebookId='").append(toFacebookId).append("', inviteDate=").append(inviteDate).append(", inviteId=").append(inviteId).append(", isRegistered=").append(isRegistered).append('}').toString();
    }
}
