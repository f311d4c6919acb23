/*
 * Records one infraction event for Gson serialization: a type string with an int value, a time
 * zone and a timestamp. Alongside these it carries a settable tracking state and two transient
 * fields kept out of the JSON, a settable id and a filter-engine timestamp. encode rewrites the
 * timestamp in place through a Converter, and getTuple packs most fields into an InfractionTuple.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model;



import app.sensor.Converter;
import app.sensor.InfractionTuple;
import app.sensor.TupleProvider;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;


public final class InfractionData extends SignificantData implements PersistsState, Persisted, FixedFloatEncodable, TupleProvider {
    @SerializedName("time_zone")
    private final int timeZone;

    @SerializedName("type")
    private final String type;

    @SerializedName("value")
    private final int value;

    /**
     * Not final because encode overwrites it. Each call to encode converts the current value
     * again.
     */
    @SerializedName("time_unix_epoch")
    private long timestamp;

    /**
     * Starts as "UNKNOWN" and can be replaced through setTrackingState, which rejects null.
     */
    @SerializedName("tracking_state")
    private String trackingState;

    /**
     * id starts at 0 and is set afterwards via setId. Like filterEngineTimestamp it is transient,
     * so it is left out of the JSON but still used by equals and hashCode.
     */
    private transient long id;
    private final transient long filterEngineTimestamp;

    /**
     * Named int constants that callers can pass as the value argument.
     */
    public static final int VALUE_OFF = 0;
    public static final int VALUE_ON = 1;
    public static final Companion Companion = new Companion();

    /**
     * _noWarn is a default-argument mask. For example, 1 or 3 drops the passed
     * filterEngineTimestamp and uses 0, while 0 or 2 keeps it.
     */
    public InfractionData(final String type, final long filterEngineTimestamp,
                          final int timezone, final int value,
                          int _noWarn, final long timestamp) {
        super();

        this.timeZone = timezone;
        this.type = type;
        this.value = value;
        this.timestamp = timestamp;
        this.trackingState = "UNKNOWN";
        this.id = 0L;

        // Default-argument mask: bit 0 set means filterEngineTimestamp falls back to 0
        this.filterEngineTimestamp = (_noWarn & 1) != 0 ? 0L : filterEngineTimestamp;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(this.filterEngineTimestamp) * 31;
        result = (result + Long.hashCode(this.timestamp)) * 31;
        result = ((result + Integer.hashCode(this.timeZone)) * 31 + (this.type == null ? 0 : this.type.hashCode())) * 31;
        result = ((result + Integer.hashCode(this.value)) * 31 + (this.trackingState == null ? 0 : this.trackingState.hashCode())) * 31;
        return Long.hashCode(this.id) + result;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("InfractionData(filterEngineTimestamp=");
        sb.append(this.filterEngineTimestamp);
        sb.append(", timestamp=");
        sb.append(this.timestamp);
        sb.append(", timeZone=");
        sb.append(this.timeZone);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(", trackingState=");
        sb.append(this.trackingState);
        sb.append(", id=");
        return sb.append(this.id).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InfractionData)) {
            return false;
        }

        final InfractionData o = (InfractionData)other;

        // Includes both transient fields, so two records with the same payload but different ids
        // are not equal.
        return this.filterEngineTimestamp == o.filterEngineTimestamp &&
                this.timestamp == o.timestamp &&
                this.timeZone == o.timeZone &&
                Intrinsics.areEqual(this.type, o.type) &&
                this.value == o.value &&
                Intrinsics.areEqual(this.trackingState, o.trackingState) && this.id == o.id;
    }

    @Override
    public final void encode(Converter encoder) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        // Runs the timestamp through the encoder twice, the second time with 11 as an extra
        // argument, then stores the result back into the field.
        this.timestamp = (long) encoder.convert(encoder.convert(this.timestamp), 11);
    }

    @Override
    public final Tuple getTuple() {
        // The tuple leaves out timestamp and id, so it is unaffected by encode and setId.
        return new InfractionTuple(this.filterEngineTimestamp, this.timeZone,
                this.type, this.value, this.trackingState);
    }

    @Override
    public final String getTrackingState() {
        return this.trackingState;
    }

    @Override
    public final void setTrackingState(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.trackingState = value;
    }

    public final long getId() { return this.id; }

    public final void setId(long id) {
        this.id = id;
    }

    public final long getTimestamp() { return this.timestamp; }

    public final String getType() {
        return this.type;
    }

    public final int getValue() {
        return this.value;
    }

    public final int getTimeZone() {
        return this.timeZone;
    }

    public static final class Companion {}
}
