package com.talvario.drivewell.api.pojo;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import java.util.Date;

/**
 * One way point of a V1 drive as the server sends it and as way_points_table keeps it, keyed by the
 * drive's id and the point's order within that drive.
 */
@Entity(tableName = "way_points_table", primaryKeys = {"id", "order_index"})
public class WaypointV1 {
    @NonNull
    public String id;

    @NonNull
    public Integer order_index;

    public Float lat;

    public Float lon;

    public Date ts;

    public Double avg_moving_speed_kmh;

    public Double max_speed_kmh;

    public Double speed_limit_kmh;

    public Integer phone_motion;

    public Integer[] display_code;

    public Boolean prepended;

    public WaypointV1() {
    }

    public WaypointV1(Float lat, Float lon, Date ts, Double avg_moving_speed_kmh, Double max_speed_kmh, Double speed_limit_kmh,
                      Integer phone_motion, Integer[] display_code, Boolean prepended) {
        this.lat = lat;
        this.lon = lon;
        this.ts = ts;
        this.avg_moving_speed_kmh = avg_moving_speed_kmh;
        this.max_speed_kmh = max_speed_kmh;
        this.speed_limit_kmh = speed_limit_kmh;
        this.phone_motion = phone_motion;
        this.display_code = display_code;
        this.prepended = prepended;
    }
}
