package com.talvario.sdk.cms.types;

/**
 * The activity that the platform's activity recognition reports (in vehicle, on foot, still ...),
 * with its confidence in percent; written to the trip as a user_activity tuple.
 */
public class UserActivity {
    public final int type;
    public final int confidence;
    public final long ts;

    public UserActivity(int type, int confidence, long ts) {
        this.type = type;
        this.confidence = confidence;
        this.ts = ts;
    }

    @Override
    public String toString() {
        return "UserActivity{type=" + type + ", confidence=" + confidence + ", ts=" + ts + "}";
    }
}
