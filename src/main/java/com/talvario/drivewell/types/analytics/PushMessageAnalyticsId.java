/*
 * Wraps a push message's analytics id as an AnalyticsValue that has only a string form.
 */
package com.talvario.drivewell.types.analytics;

public final class PushMessageAnalyticsId implements AnalyticsValue {
    public static final int $stable = 0;
    private final String messageAnalyticsId;

    @Override
    public String getStringValue() {
        return this.messageAnalyticsId;
    }

    @Override
    public Integer getIntValue() {
        // There is no integer form, so null is returned; callers must check before unboxing to
        // int.
        return null;
    }

    public PushMessageAnalyticsId(String messageAnalyticsId) {
        this.messageAnalyticsId = messageAnalyticsId;
    }
}
