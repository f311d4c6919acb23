package com.talvario.sdk.cms.types;

/**
 * An entry into or exit from an activity (transition 0 = enter, 1 = exit), as the platform's
 * activity transition API reports it; written as a user_activity_transition tuple.
 */
public class UserActivityTransition {
    public final int activityType;
    public final int transitionType;
    public final long elapsedRealtimeNanos;

    public UserActivityTransition(int activityType, int transitionType, long elapsedRealtimeNanos) {
        this.activityType = activityType;
        this.transitionType = transitionType;
        this.elapsedRealtimeNanos = elapsedRealtimeNanos;
    }

    @Override
    public String toString() {
        return "UserActivityTransition{activityType=" + activityType + ", transitionType=" + transitionType
                + ", elapsedRealtimeNanos=" + elapsedRealtimeNanos + "}";
    }
}
