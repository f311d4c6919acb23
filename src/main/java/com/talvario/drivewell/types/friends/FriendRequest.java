package com.talvario.drivewell.types.friends;


import java.util.Date;

/**
 * Each getter returns its public field directly, so a change to a field changes what the getter
 * reports.
 */
public class FriendRequest extends FriendRequestModel {
    public String fromEmail;
    public String fromName;
    public Date inviteDate;
    public int inviteId;

    public FriendRequest(String fromEmail, String fromName, Date inviteDate, int inviteId) {
        this.fromEmail = fromEmail;
        this.fromName = fromName;
        this.inviteDate = inviteDate;
        this.inviteId = inviteId;
    }

    /**
     * Maps the sender's name onto the FriendRequestModel name slot, and the getters below do the
     * same for email, date and id.
     */
    @Override
    public String getName() {
        return fromName;
    }

    @Override
    public String getEmail() {
        return fromEmail;
    }

    @Override
    public Date getDate() {
        return inviteDate;
    }

    @Override
    public int getInviteId() {
        return inviteId;
    }

    @Override
    public String toString() {
        return new StringBuilder("FriendRequest [fromEmail=").append(fromEmail).append(", fromName=").append(fromName).append(", inviteDate=").append(inviteDate).append(", inviteId=").append(inviteId).append("]").toString();
    }
}
