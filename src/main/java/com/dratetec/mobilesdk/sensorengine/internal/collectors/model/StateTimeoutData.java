/*
 * Carries a single timestamp and is typed as both CollectorData and StateAffecting. Equality, hash
 * and text form all derive from that one value, so two instances with the same timestamp are
 * interchangeable.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model;

import app.compose.support.CommonUtils;

public final class StateTimeoutData extends SignificantData implements CollectorData, StateAffecting {
    private final long timestamp;

    public StateTimeoutData(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StateTimeoutData)) return false;
        return this.timestamp == ((StateTimeoutData) obj).timestamp;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high and low 32 bits together, which matches equals comparing
        // the full long.
        return Long.hashCode(this.timestamp);
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder();
        result.append("StateTimeoutData(timestamp=");
        return CommonUtils.finishWithLong(result, this.timestamp, ')');
    }
}
