/*
 * Request body holding a one-item list of invitations to accept, built from either an id or a
 * secret.
 */
package com.talvario.drivewell.types.friends;


import java.util.ArrayList;
import java.util.List;

public class FriendInviteAcceptRequest {
    List<FriendInvitation> invites;

    public FriendInviteAcceptRequest(int inviteId) {
        // A list is used even though each constructor adds exactly one invitation.
        invites = new ArrayList<>();
        invites.add(new FriendInvitation(inviteId));
    }

    public FriendInviteAcceptRequest(String inviteSecret) {
        invites = new ArrayList<>();
        invites.add(new FriendInvitation(inviteSecret));
    }

    @Override
    public String toString() {
        return "AcceptFriendInviteRequest [invites=" + invites + "]";
    }
}
