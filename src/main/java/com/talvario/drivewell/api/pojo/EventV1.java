/*
 * Holds one event row. DriveV1.getCombinedV1Event fills its id, its index and, when it is missing,
 * its map type before the row is stored. MapScoredTripV1 later copies the stored rows as they are
 * into a drive's events.
 */
package com.talvario.drivewell.api.pojo;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;
import com.talvario.sdk.types.MapEventType;

import java.util.Date;

/**
 * One scored event of a V1 drive as the server sends it (its names in snake case) and as events_table keeps it, keyed by the
 * drive's id and the event's index within that drive.
 */
@Entity(tableName = "events_table", primaryKeys = {"id", "event_index"})
public class EventV1 {
    // The owning drive's id, not an id of the event; all events of a drive share it, so it is
    // unique only together with eventIndex.
    @NonNull
    public String id;

    // The position in the drive's events list, counted from 0 by getCombinedV1Event.
    @NonNull
    @ColumnInfo(name = "event_index")
    public Integer eventIndex;

    public Integer event_type;

    public Date ts;

    public Float lat;

    public Float lon;

    public Double value;

    // Derived from event_type by getCombinedV1Event when the server leaves it out.
    @ColumnInfo(name = "map_event_type")
    public MapEventType mapEventType;

    @SerializedName("is_severe")
    public Boolean isSevere;

    public Boolean minor;

    @SerializedName("speed_kmh")
    public Double speedKmh;

    // A primitive, so an absent duration_sec reads as 0 rather than null.
    @SerializedName("duration_sec")
    public float durationSec;

    @SerializedName("speed_delta_kmh")
    @ColumnInfo(name = "speed_delta_kmh")
    public Float speedDeltaKmh;

    @SerializedName("duration_for_speed_delta_sec")
    @ColumnInfo(name = "duration_for_speed_delta_sec")
    public Float durationForSpeedDeltaSec;

    @SerializedName("turn_dps")
    @ColumnInfo(name = "turn_dps")
    public Float turnDps;

    @SerializedName("speed_limit_kmh")
    public Double speedLimitKmh;

    @SerializedName("sub_type")
    @ColumnInfo(name = "sub_type")
    public String subType;

    public EventV1() {
    }

    @Override
    public String toString() {
        return "EventV1{id='" + id + "', eventIndex=" + eventIndex + ", event_type=" + event_type + ", ts=" + ts
                + ", mapEventType=" + mapEventType + ", subType='" + subType + "'}";
    }
}
