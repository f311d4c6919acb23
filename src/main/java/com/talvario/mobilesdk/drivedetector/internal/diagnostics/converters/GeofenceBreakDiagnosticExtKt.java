/*
 * Builds geofence break diagnostics from system breaks, tagged "system", and manual breaks, tagged
 * "manual". Both kinds describe the geofence by pretty type, radius and plant age, and the
 * triggering location by provider, age, speed and accuracy. Both also add the distance from the
 * geofence's stored location to the triggering location. A system break may lack a resolved
 * geofence; then only its id is described, with no radius and no distance.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics.converters;

import com.talvario.mobilesdk.drivedetector.internal.datasources.geofence.GeofenceId;
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.OsLocation;
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.OsLocationKt;
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.GeofenceBreakDiagnosticEvent;
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.GeofenceDiagnostic;
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.LocationDiagnostic;
import com.talvario.mobilesdk.drivedetector.internal.event.GeofenceBreakEvent;
import com.talvario.mobilesdk.drivedetector.internal.event.ManualGeofenceBreakEvent;
import com.talvario.mobilesdk.drivedetector.internal.geofence.Geofence;
import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceTypePrettyKt;
import com.talvario.mobilesdk.drivedetector.internal.util.EventLocation;
import com.talvario.mobilesdk.drivedetector.internal.util.LatLng;
import com.talvario.mobilesdk.drivedetector.internal.util.logging.AgeFormatter;

public final class GeofenceBreakDiagnosticExtKt {
    public static final GeofenceBreakDiagnosticEvent toDiagnosticEvent(GeofenceBreakEvent geofenceBreakEvent, AgeFormatter ageFormatter) {
        EventLocation location;
        LatLng latLng;
        Long systemMillis = geofenceBreakEvent.getTime().getSystemMillis();
        String prettyAgeFromDdTime = ageFormatter.prettyAgeFromDdTime(geofenceBreakEvent.getTime());
        Geofence resolvedGeofence = geofenceBreakEvent.getResolvedGeofence();
        // Prefers the resolved geofence because it carries the radius, and falls back to the bare
        // id, whose diagnostic has a null radius.
        GeofenceDiagnostic diagnostics = resolvedGeofence != null ? toDiagnostics(resolvedGeofence, ageFormatter) : null;
        if (diagnostics == null) {
            diagnostics = toDiagnostics(geofenceBreakEvent.getGeofenceId(), ageFormatter);
        }
        LocationDiagnostic diagnostics2 = toDiagnostics(geofenceBreakEvent.getTriggeringLocation(), ageFormatter);
        Geofence resolvedGeofence2 = geofenceBreakEvent.getResolvedGeofence();
        // Distance is only known when the geofence could be resolved to a location
        Float distanceTo = (resolvedGeofence2 == null || (location = resolvedGeofence2.getLocation()) == null || (latLng = location.getLatLng()) == null) ? null : Float.valueOf(latLng.distanceTo(OsLocationKt.getLatLng(geofenceBreakEvent.getTriggeringLocation())));
        return new GeofenceBreakDiagnosticEvent(systemMillis, prettyAgeFromDdTime, diagnostics, diagnostics2, "system", distanceTo);
    }

    private static final GeofenceDiagnostic toDiagnostics(GeofenceId geofenceId, AgeFormatter ageFormatter) {
        // Used when only an id is known: radius is null, and the age comes from the id's plant
        // time.
        return new GeofenceDiagnostic(GeofenceTypePrettyKt.getPretty(geofenceId.getType()), (Float) null, ageFormatter.prettyAgeFromDdTime(geofenceId.getPlantTime()));
    }

    private static final GeofenceDiagnostic toDiagnostics(Geofence geofence, AgeFormatter ageFormatter) {
        // Fills the same fields as the id version, with the geofence radius added.
        return new GeofenceDiagnostic(GeofenceTypePrettyKt.getPretty(geofence.getId().getType()), Float.valueOf(geofence.getRadius()), ageFormatter.prettyAgeFromDdTime(geofence.getId().getPlantTime()));
    }

    private static final LocationDiagnostic toDiagnostics(OsLocation osLocation, AgeFormatter ageFormatter) {
        // A location with no provider is shown as "?", so the diagnostic always has a provider
        // string.
        String provider = osLocation.getProvider();
        if (provider == null) {
            provider = "?";
        }
        return new LocationDiagnostic(provider, ageFormatter.prettyAgeFromDdTime(OsLocationKt.getDdTime(osLocation)), OsLocationKt.getSpeedOrNull(osLocation), OsLocationKt.getAccuracyOrNull(osLocation));
    }

    public static final GeofenceBreakDiagnosticEvent toDiagnosticEvent(ManualGeofenceBreakEvent manualGeofenceBreakEvent, AgeFormatter ageFormatter) {
        // Assumes the triggering geofence has a location with a LatLng, since the distance is
        // computed without null checks; as a result, a manual break's distance is always present.
        return new GeofenceBreakDiagnosticEvent(manualGeofenceBreakEvent.getTime().getSystemMillis(), ageFormatter.prettyAgeFromDdTime(manualGeofenceBreakEvent.getTime()), toDiagnostics(manualGeofenceBreakEvent.getTriggeringGeofence(), ageFormatter), toDiagnostics(manualGeofenceBreakEvent.getTriggeringLocation(), ageFormatter), "manual", Float.valueOf(manualGeofenceBreakEvent.getTriggeringGeofence().getLocation().getLatLng().distanceTo(OsLocationKt.getLatLng(manualGeofenceBreakEvent.getTriggeringLocation()))));
    }
}
