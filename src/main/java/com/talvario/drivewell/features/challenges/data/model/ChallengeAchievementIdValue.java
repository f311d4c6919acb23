/*
 * Wraps a challenge achievement id as an analytics value with only a string form: getIntValue
 * always returns null, and getStringValue returns the id, which the constructor requires to be
 * non-null.
 */
package com.talvario.drivewell.features.challenges.data.model;

import com.talvario.drivewell.types.analytics.AnalyticsValue;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeAchievementIdValue implements AnalyticsValue {
    public static final int $stable = 0;
    private final String id;

    public ChallengeAchievementIdValue(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
    }

    @Override
    public Integer getIntValue() {
        return null;
    }

    @Override
    public String getStringValue() {
        return this.id;
    }
}
