/*
 * Maps each event type to a fixed wakelock tag string, so wakelocks held for different kinds of
 * events can be told apart.
 */
package com.talvario.mobilesdk.drivedetector.internal.wakelock;

import com.talvario.mobilesdk.drivedetector.internal.event.ActivityEvent;
import com.talvario.mobilesdk.drivedetector.internal.event.BootEvent;
import com.talvario.mobilesdk.drivedetector.internal.event.Event;
import com.talvario.mobilesdk.drivedetector.internal.event.GeofenceBreakEvent;
import com.talvario.mobilesdk.drivedetector.internal.event.GeofenceErrorEvent;
import com.talvario.mobilesdk.drivedetector.internal.event.LocationEvent;
import com.talvario.mobilesdk.drivedetector.internal.event.ManualGeofenceBreakEvent;
import com.talvario.mobilesdk.drivedetector.internal.event.UatEvent;

public final class EventWakelockTagKt {
    public static final String getWakelockTag(Event event) {
        // Geofence break, geofence error and manual geofence break events are checked first and
        // all share the Geofence tag. The remaining types are then tested in order.
        if (!((event instanceof GeofenceBreakEvent) || (event instanceof GeofenceErrorEvent) || (event instanceof ManualGeofenceBreakEvent))) {
            if (event instanceof LocationEvent) {
                return "Cmt.DriveDetector:Location";
            }
            if (event instanceof ActivityEvent) {
                return "Cmt.DriveDetector:Activity";
            }
            if (event instanceof UatEvent) {
                return "Cmt.DriveDetector:Uat";
            }
            if (event instanceof BootEvent) {
                return "Cmt.DriveDetector:Boot";
            }
            // Any other Event subtype, and also null, falls through to the Other tag.
            return "Cmt.DriveDetector:Other";
        }
        return "Cmt.DriveDetector:Geofence";
    }
}
