/*
 * Request body holding one invitation to ignore; unlike the accept request, it can be built only
 * from a numeric id.
 */
package com.talvario.drivewell.types.friends;


import java.util.ArrayList;
import java.util.List;

public class FriendInviteIgnoreRequest {
    List<FriendInvitation> invites;

    public FriendInviteIgnoreRequest(int inviteId) {
        invites = new ArrayList<>();
        invites.add(new FriendInvitation(inviteId));
    }

    @Override
    public String toString() {
        return "FriendInviteIgnoreRequest [invites=" + invites + "]";
    }
}
