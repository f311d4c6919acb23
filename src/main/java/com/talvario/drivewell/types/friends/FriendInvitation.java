/*
 * Identifies one invitation either by numeric id or by secret string; each constructor sets one
 * field and leaves the other null.
 */
package com.talvario.drivewell.types.friends;


public class FriendInvitation {
    /**
     * Boxed so it can be null when the secret form is used.
     */
    Integer inviteId;
    String inviteSecret;

    public FriendInvitation(int inviteId) {
        this.inviteId = inviteId;
        this.inviteSecret = null;
    }

    public FriendInvitation(String inviteSecret) {
        this.inviteId = null;
        this.inviteSecret = inviteSecret;
    }

    @Override
    public String toString() {
        return new StringBuilder("FriendInvitation [inviteId=").append(inviteId).append(", inviteSecret=").append(inviteSecret).append("]").toString();
    }
}
