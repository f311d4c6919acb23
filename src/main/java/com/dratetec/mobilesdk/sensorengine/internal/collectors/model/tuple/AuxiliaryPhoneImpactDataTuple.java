/*
 * Pairs a phone-impact id with an optional offset from trip start, and labels itself
 * "impact_auxiliary_data" through name(). Gson writes both fields under their snake_case keys.
 * equals and hashCode cover both fields and treat a null delta as a distinct value.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple;

import app.compose.support.CommonUtils;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;

import com.google.gson.annotations.SerializedName;

import app.sensor.PersistentNamedTuple;
import app.sensor.Labeled;
import app.sensor.SensorHelpers;
import app.sensor.SensorMarker;

public final class AuxiliaryPhoneImpactDataTuple extends BaseData implements Tuple, Labeled, PersistentNamedTuple, SensorMarker {

    /**
     * Boxed so it can be null; the constructor accepts null, and equals, hashCode and toString all
     * handle that case.
     */
    @SerializedName(value = "trip_start_time_delta")
    private final Long tripStartTimeDelta;

    @SerializedName(value = "phone_impact_id")
    private final long phoneImpactId;

    public AuxiliaryPhoneImpactDataTuple(Long tripStartTimeDelta, long phoneImpactId) {

        this.tripStartTimeDelta = tripStartTimeDelta;
        this.phoneImpactId = phoneImpactId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AuxiliaryPhoneImpactDataTuple)) return false;
        var that = (AuxiliaryPhoneImpactDataTuple) o;
        if (!SensorHelpers.equalsNullable(this.tripStartTimeDelta, that.tripStartTimeDelta)) {
            return false;
        }
        return this.phoneImpactId == that.phoneImpactId;
    }

    @Override
    public final int hashCode() {
        // A null delta contributes 0, so (null, 5) hashes as 0 * 31 + Long.hashCode(5) = 5.
        var tmpResult = (this.tripStartTimeDelta != null) ? this.tripStartTimeDelta.hashCode() : 0;
        return tmpResult * 31 + Long.hashCode(this.phoneImpactId);
    }

    @Override
    public final String name() {
        return "impact_auxiliary_data";
    }

    @Override
    public final String toString() {
        var sb = new StringBuilder();
        sb.append("AuxiliaryPhoneImpactDataTuple(tripStartTimeDelta=");
        sb.append(this.tripStartTimeDelta);
        sb.append(", phoneImpactId=");
        return CommonUtils.finishWithLong(sb, this.phoneImpactId, ')');
    }
}
