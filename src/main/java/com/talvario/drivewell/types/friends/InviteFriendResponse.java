package com.talvario.drivewell.types.friends;

/**
 * Bus event with the outcome of an invitation request.
 */
public class InviteFriendResponse {
    public final boolean success;

    public InviteFriendResponse(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "InviteFriendResponse [success=" + success + "]";
    }
}
