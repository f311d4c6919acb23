/*
 * Builds readable debug text for OS geofence wrappers. The geofence form prints only the request
 * ID. The event form combines the location's age, a named transition, the request IDs, the
 * location and an optional error code. Raw transition integers are named by
 * getPrettyGeofenceTransition, which the event form calls.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.geofence;

import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.OsLocation;
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.OsLocationKt;
import com.talvario.mobilesdk.drivedetector.internal.util.logging.PrettyAgeKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class OsGeofencingEventPrettyKt {
    public static final String getPretty(OsGeofence osGeofence) {
        Intrinsics.checkNotNullParameter(osGeofence, "<this>");
        return "OsGeofence(requestId=" + osGeofence.getRequestId() + ")";
    }

    /**
     * Output looks like "OsGeofencingEvent(age=..., transition=ENTER, geofences=[a, b],
     * triggeringLocation=..., error=N)", where the error part appears only when the event has an
     * error.
     */
    public static final String getPretty(OsGeofencingEvent osGeofencingEvent) {
        String str;
        Collection collection;
        Intrinsics.checkNotNullParameter(osGeofencingEvent, "<this>");
        StringBuilder sb = new StringBuilder();
        sb.append("OsGeofencingEvent(");
        sb.append("age=");
        OsLocation triggeringLocation = osGeofencingEvent.getTriggeringLocation();
        // With no triggering location, null is passed to the age formatter, so whatever it prints
        // for null appears here.
        sb.append(PrettyAgeKt.prettyAgeFromDdTime(triggeringLocation != null ? OsLocationKt.getDdTime(triggeringLocation) : null));
        sb.append(", ");
        sb.append("transition=");
        sb.append(getPrettyGeofenceTransition(osGeofencingEvent.getGeofenceTransition()));
        sb.append(", ");
        sb.append("geofences=");
        List<OsGeofence> triggeringGeofences = osGeofencingEvent.getTriggeringGeofences();
        // A null list prints as "null", while an empty list prints as "[]".
        if (triggeringGeofences != null) {
            Iterable<OsGeofence> iterable = triggeringGeofences;
            collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (OsGeofence geofence : iterable) {
                collection.add(geofence.getRequestId());
            }
        } else {
            collection = null;
        }
        sb.append(collection);
        sb.append(", ");
        sb.append("triggeringLocation=");
        sb.append(osGeofencingEvent.getTriggeringLocation());
        // Events without an error get no suffix, so the text ends right after the location.
        if (!osGeofencingEvent.getHasError()) {
            str = "";
        } else {
            str = ", error=" + osGeofencingEvent.getErrorCode();
        }
        sb.append(str);
        sb.append(')');
        return sb.toString();
    }

    // Maps the Play Services transition constants to readable names
    public static final String getPrettyGeofenceTransition(int i) {
        if (i == 1) {
            return "ENTER";
        }
        if (i == 2) {
            return "EXIT";
        }
        // Any value other than 1, 2 or 4, for example 3, prints as "?" instead of throwing.
        if (i != 4) {
            return "?";
        }
        return "DWELL";
    }
}
