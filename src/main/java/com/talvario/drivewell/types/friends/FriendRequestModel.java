package com.talvario.drivewell.types.friends;

import java.util.Date;

/**
 * What shared friend-request code reads from an invitation: the other person's name and email, the
 * invite date and the invite id.
 */
public abstract class FriendRequestModel {

    public abstract String getName();

    public abstract String getEmail();

    public abstract Date getDate();

    public abstract int getInviteId();
}
