package com.talvario.sdk.internal.types;

import com.talvario.sdk.tuple.Location;

/**
 * An SVR beacon seen by the phone, as it is sent to the app server: when, which beacon, its
 * state, and where the phone was (a reduced location).
 */
public class SvrAlert {
    final long ts;
    final String mac;
    final SvrLocation location;
    final SvrBeaconType beaconType;

    public SvrAlert(long ts, String mac, Location location, SvrBeaconType beaconType) {
        this.ts = ts;
        this.mac = mac;
        this.location = location == null ? null : new SvrLocation(location);
        this.beaconType = beaconType;
    }

    @Override
    public String toString() {
        return "SvrAlert{ts=" + ts + ", mac=" + mac + ", location=" + location + ", beaconType=" + beaconType + '}';
    }
}
