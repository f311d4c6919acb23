/*
 * Describes one access point from a WiFi scan: identifiers, signal level, frequency, an age and an
 * optional connected flag. It is a plain value class with no Tuple or Labeled interface and is
 * held inside WifiScanListTuple's list. Its equals and hashCode decide how that list compares and
 * hashes.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple;


import com.google.gson.annotations.SerializedName;

import app.sensor.SensorHelpers;

/**
 * One access point seen in a WiFi scan.
 */
public final class WifiScan {
    @SerializedName("bssid") private final String bssid;
    @SerializedName("ssid") private final String ssid;
    @SerializedName("level") private final int level;
    @SerializedName("frequency") private final int frequency;
    /**
     * The constructor has no age parameter and sets age to 0L. age still takes part in equals,
     * hashCode and toString, and Gson writes it under "age".
     */
    @SerializedName("age") private final long age;
    @SerializedName("is_connected") private final Boolean isConnected;

    /**
     * No argument is checked: bssid, ssid and isConnected may be null, and level and frequency
     * take any int.
     */
    public WifiScan(String bssid, String ssid, int level, int frequency, Boolean isConnected) {
        this.bssid = bssid;
        this.ssid = ssid;
        this.level = level;
        this.frequency = frequency;
        this.age = 0L;
        this.isConnected = isConnected;
    }


    @Override public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        else if(!(other instanceof WifiScan)) {
            return false;
        }

        else {
            WifiScan scan = (WifiScan) other;

            if(!SensorHelpers.equalsNullable(this.bssid, scan.bssid)) {
                return false;
            }

            else if(!SensorHelpers.equalsNullable(this.ssid, scan.ssid)) {
                return false;
            }

            else if(this.level != scan.level) {
                return false;
            }

            else if(this.frequency != scan.frequency) {
                return false;
            }

            else if(this.age != scan.age) {
                return false;
            }

            else if(!SensorHelpers.equalsNullable(this.isConnected, scan.isConnected)) {
                return false;
            }

            else {
                return true;
            }
        }
    }

    /**
     * Each nullable field hashes to 0 when null, so hashing never dereferences a missing bssid,
     * ssid or isConnected. Otherwise this is the usual base-31 fold in field order, with
     * isConnected added last and not multiplied.
     */
    @Override public final int hashCode() {
        String bssid = this.bssid;
        int r = (bssid == null ? 0 : bssid.hashCode()) * 31;
        String ssid = this.ssid;
        r = (r + (ssid == null ? 0 : ssid.hashCode())) * 31;
        r = (r + Integer.hashCode(this.level)) * 31;
        r = (r + Integer.hashCode(this.frequency)) * 31;
        r = (r + Long.hashCode(this.age)) * 31;
        Boolean isConnected = this.isConnected;
        // Boolean.TRUE adds 1231 and Boolean.FALSE adds 1237. So null, true and false for
        // isConnected each give a different final hash when the other fields are equal.
        return r + (isConnected != null ? isConnected.hashCode() : 0);
    }

    @Override public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("WifiScan(");
        builder.append("bssid=");
        builder.append(this.bssid);
        builder.append(", ");
        builder.append("ssid=");
        builder.append(this.ssid);
        builder.append(", ");
        builder.append("level=");
        builder.append(this.level);
        builder.append(", ");
        builder.append("frequency=");
        builder.append(this.frequency);
        builder.append(", ");
        builder.append("age=");
        builder.append(this.age);
        builder.append(", ");
        builder.append("isConnected=");
        builder.append(this.isConnected);
        builder.append(')');
        return builder.toString();
    }
}
