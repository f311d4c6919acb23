/*
 * Renders a Geofence as one readable line of text for logs, passing the id and the location to
 * their own pretty helpers along with the same AgeFormatter.
 */
package com.talvario.mobilesdk.drivedetector.internal.geofence;

import com.talvario.mobilesdk.drivedetector.internal.datasources.geofence.GeofenceIdKt;
import com.talvario.mobilesdk.drivedetector.internal.datasources.geofence.GeofenceTransitionPrettyKt;
import com.talvario.mobilesdk.drivedetector.internal.util.EventLocationPrettyKt;
import com.talvario.mobilesdk.drivedetector.internal.util.logging.AgeFormatter;

public final class GeofencePrettyKt {
    /**
     * Builds the text in field order, for example
     * Geofence(id=…,transition=…,initialTrigger=…,location=…,radius=…), with commas and no spaces;
     * the radius is appended in its default string form.
     */
    public static final String pretty(Geofence geofence, AgeFormatter ageFormatter) {
        GeofenceTransition initialTrigger;
        StringBuilder sb = new StringBuilder();
        sb.append("Geofence(");
        sb.append("id=" + GeofenceIdKt.pretty(geofence.getId(), ageFormatter));
        sb.append(",");
        sb.append("transition=" + GeofenceTransitionPrettyKt.getPretty(geofence.getTransition()));
        sb.append(",");
        StringBuilder sb2 = new StringBuilder("initialTrigger=");
        GeofenceTransition initialTrigger2 = geofence.getInitialTrigger();
        // str stays null when there is no initial trigger, and StringBuilder.append then writes
        // the four characters null, so a missing trigger is printed as initialTrigger=null and
        // does not throw.
        String str = null;
        if (initialTrigger2 != null) {
            initialTrigger = initialTrigger2;
        } else {
            initialTrigger = null;
        }
        if (initialTrigger != null) {
            str = GeofenceTransitionPrettyKt.getPretty(initialTrigger);
        }
        sb2.append(str);
        sb.append(sb2.toString());
        sb.append(",");
        sb.append("location=" + EventLocationPrettyKt.pretty(geofence.getLocation(), ageFormatter));
        sb.append(",");
        sb.append("radius=" + geofence.getRadius());
        sb.append(")");
        return sb.toString();
    }
}
