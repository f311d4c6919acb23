/*
 * Wraps one UserActivityTransition as a WritableTuple named user_activity_transition, passing
 * false for both of the base class's boolean flags.
 */
package com.talvario.sdk.tuple;

import com.talvario.sdk.cms.types.UserActivityTransition;

public final class UserActivityTransitionTuple extends WritableTuple {
    /**
     * Stored as given; the constructor does no null check, so the getter may return null.
     */
    private final UserActivityTransition userActivityTransition;

    public UserActivityTransitionTuple(UserActivityTransition userActivityTransition) {
        super("user_activity_transition", false, false);
        this.userActivityTransition = userActivityTransition;
    }

    public final UserActivityTransition getUserActivityTransition() {
        return this.userActivityTransition;
    }
}
