/*
 * Converts a location event into an EventLocation. It keeps the OS location's coordinates, its
 * accuracy or null when absent, its own fix time, and the event's time.
 */
package com.talvario.mobilesdk.drivedetector.internal.event;

import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.OsLocationKt;
import com.talvario.mobilesdk.drivedetector.internal.util.EventLocation;

public final class LocationEventExtKt {
    public static final EventLocation eventLocation(LocationEvent locationEvent) {
        return new EventLocation(OsLocationKt.getLatLng(locationEvent.getPayload()), OsLocationKt.getAccuracyOrNull(locationEvent.getPayload()), OsLocationKt.getDdTime(locationEvent.getPayload()), locationEvent.getTime());
    }
}
