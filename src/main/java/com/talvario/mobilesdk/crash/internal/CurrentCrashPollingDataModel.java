/*
 * Immutable value type for one crash paired with its polling settings: the crash id, its
 * escalation state, the polling interval, the maximum time and when the accident state last
 * changed. CrashPollingConfigDao builds one per joined row. equals and hashCode cover all five
 * fields, the componentN accessors and copy support destructuring and modified copies, and
 * copy$default keeps the existing value for every field whose mask bit is set.
 */
package com.talvario.mobilesdk.crash.internal;

import kotlin.jvm.internal.Intrinsics;

import java.time.ZonedDateTime;

public final class CurrentCrashPollingDataModel {
    private final String crashId;
    private final String state;
    /**
     * toString labels this intervalInMillis, the column CrashPollingConfigDao reads it from;
     * maxTime is likewise labelled maxTimeInMillis.
     */
    private final long interval;
    private final long maxTime;
    private final ZonedDateTime accidentStateUpdatedAt;

    public final String component1() {
        return crashId;
    }

    public final CurrentCrashPollingDataModel copy(String crashId, String state, long interval, long maxTime,
            ZonedDateTime accidentStateUpdatedAt) {
        return new CurrentCrashPollingDataModel(crashId, state, interval, maxTime, accidentStateUpdatedAt);
    }

    /**
     * Mask bits select which fields keep the source value: 1 crashId, 2 state, 4 interval, 8
     * maxTime, 0x10 accidentStateUpdatedAt. For example mask 0x1B (1+2+8+0x10) keeps every field
     * but interval, so copy$default(m, null, null, 5000, 0, null, 0x1B, null) returns m with
     * interval 5000; the marker argument is not used.
     */
    public static CurrentCrashPollingDataModel copy$default(CurrentCrashPollingDataModel model, String crashId,
            String state, long interval, long maxTime, ZonedDateTime accidentStateUpdatedAt, int mask,
            Object marker) {
        return model.copy((mask & 1) != 0 ? model.crashId : crashId, (mask & 2) != 0 ? model.state : state,
                (mask & 4) != 0 ? model.interval : interval, (mask & 8) != 0 ? model.maxTime : maxTime,
                (mask & 0x10) != 0 ? model.accidentStateUpdatedAt : accidentStateUpdatedAt);
    }

    public CurrentCrashPollingDataModel(String crashId, String state, long interval, long maxTime,
            ZonedDateTime accidentStateUpdatedAt) {
        this.crashId = crashId;
        this.state = state;
        this.interval = interval;
        this.maxTime = maxTime;
        this.accidentStateUpdatedAt = accidentStateUpdatedAt;
    }

    public final String component2() {
        return state;
    }

    public final long component3() {
        return interval;
    }

    public final long component4() {
        return maxTime;
    }

    public final ZonedDateTime component5() {
        return accidentStateUpdatedAt;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CurrentCrashPollingDataModel)) {
            return false;
        }
        CurrentCrashPollingDataModel model = (CurrentCrashPollingDataModel) other;
        // Intrinsics.areEqual treats two nulls as equal, so the reference fields compare
        // null-safely, while the long fields compare with !=.
        if (!Intrinsics.areEqual(crashId, model.crashId)) {
            return false;
        }
        if (!Intrinsics.areEqual(state, model.state)) {
            return false;
        }
        if (interval != model.interval) {
            return false;
        }
        if (maxTime != model.maxTime) {
            return false;
        }
        if (!Intrinsics.areEqual(accidentStateUpdatedAt, model.accidentStateUpdatedAt)) {
            return false;
        }
        return true;
    }

    public final ZonedDateTime getAccidentStateUpdatedAt() {
        return accidentStateUpdatedAt;
    }

    public final String getCrashId() {
        return crashId;
    }

    public final long getInterval() {
        return interval;
    }

    @Override
    public final int hashCode() {
        // Builds ((((crashId*31+state)*31+interval)*31+maxTime)*31+accidentStateUpdatedAt) from
        // the field hashes, covering the same five fields as equals; hashCode is called directly
        // on crashId, state and accidentStateUpdatedAt, so a null in any of them throws
        // NullPointerException.
        int result = crashId.hashCode() * 31;
        int stateHash = (state.hashCode() + result) * 31;
        int intervalHash = (Long.hashCode(interval) + stateHash) * 31;
        int maxTimeHash = (Long.hashCode(maxTime) + intervalHash) * 31;
        return accidentStateUpdatedAt.hashCode() + maxTimeHash;
    }

    public final long getMaxTime() {
        return maxTime;
    }

    public final String getState() {
        return state;
    }

    @Override
    public final String toString() {
        // Labels use the column names intervalInMillis and maxTimeInMillis rather than the field
        // names.
        return "CurrentCrashPollingDataModel(crashId=" + crashId + ", state=" + state + ", intervalInMillis="
                + interval + ", maxTimeInMillis=" + maxTime + ", accidentStateUpdatedAt=" + accidentStateUpdatedAt
                + ")";
    }
}
