/*
 * Wraps one UserActivity as a WritableTuple named user_activity with both base flags false; the
 * value is stored unchecked and exposed read-only.
 */
package com.talvario.sdk.tuple;

import com.talvario.sdk.cms.types.UserActivity;

public final class UserActivityTuple extends WritableTuple {
    private final UserActivity userActivity;

    public UserActivityTuple(UserActivity userActivity) {
        super("user_activity", false, false);
        this.userActivity = userActivity;
    }

    public final UserActivity getUserActivity() {
        return this.userActivity;
    }
}
