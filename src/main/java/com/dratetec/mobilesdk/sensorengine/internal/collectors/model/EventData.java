/*
 * Holds a typed event with a JSON object of values and an epoch timestamp, serialized by Gson
 * under type, values and time_unix_epoch. The filter-engine timestamp and id are transient, so
 * they stay out of the JSON; the filter-engine timestamp feeds getTuple, and both take part in
 * equals and hashCode. encode rewrites the timestamp in place and setId assigns the id later, so
 * both can change while the object sits in a hash-based collection.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model;

import com.google.gson.JsonObject;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple;

import java.util.Objects;

import app.sensor.Converter;
import app.sensor.EventTuple;
import app.sensor.TupleProvider;
import com.google.gson.annotations.SerializedName;

public final class EventData extends SignificantData implements Persisted, FixedFloatEncodable, TupleProvider {
    @SerializedName(value = "type")
    private final String type;

    @SerializedName(value = "values")
    private final JsonObject meta;

    @SerializedName(value = "time_unix_epoch")
    private long timestamp;

    private final transient long filterEngineTimestamp;

    private transient long id;

    /**
     * When mask has the 8 bit set, filterEngineTimestamp is replaced with 0, e.g. mask 8 or 9
     * yields 0 while mask 0 or 1 keeps the passed value; id always starts at 0 until setId is
     * called.
     */
    public EventData(String type, JsonObject meta, long timestamp, long filterEngineTimestamp, int mask) {
        super();
        filterEngineTimestamp = (mask & 8) != 0 ? 0L : filterEngineTimestamp;
        this.type = type;
        this.meta = meta;
        this.timestamp = timestamp;
        this.filterEngineTimestamp = filterEngineTimestamp;
        this.id = 0L;
    }

    @Override
    public final void encode(Converter converter) {
        this.timestamp = (long) converter.convert(converter.convert(this.timestamp), 11);
    }
    @Override
    public final Tuple getTuple() {
        return new EventTuple(this.type, this.meta, this.filterEngineTimestamp);
    }
    public final void setId(long id) {
        this.id = id;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) { return true; }
        if (!(other instanceof EventData)) { return false; }
        EventData data = (EventData) other;
        if (!Objects.equals(this.type, data.type)) { return false; }
        if (!Objects.equals(this.meta, data.meta)) { return false; }
        if (this.timestamp != data.timestamp) { return false; }
        if (this.filterEngineTimestamp != data.filterEngineTimestamp) { return false; }
        return this.id == data.id;
    }
    public final long getTimestamp() {
        return this.timestamp;
    }
    public final long getId() {
        return this.id;
    }
    public final JsonObject getMeta() {
        return this.meta;
    }
    @Override
    public int hashCode() {
        int result = this.type.hashCode();
        result = (31 * result) + this.meta.hashCode();
        result = (31 * result) + Long.hashCode(this.timestamp);
        result = (31 * result) + Long.hashCode(this.filterEngineTimestamp);
        return (31 * result) + Long.hashCode(this.id);
    }
    public final String getType() {
        return this.type;
    }
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("EventData(type=");
        builder.append(this.type);
        builder.append(", meta=");
        builder.append(this.meta);
        builder.append(", timestamp=");
        builder.append(this.timestamp);
        builder.append(", filterEngineTimestamp=");
        builder.append(this.filterEngineTimestamp);
        builder.append(", id=");
        builder.append(this.id);
        builder.append(')');
        return builder.toString();
    }
}
