/*
 * Converts a Play Services GeofencingEvent into an OsGeofencingEvent by reading every value once
 * in the constructor. The triggering location is wrapped in an AndroidLocation together with the
 * given boot count, and each triggering geofence is wrapped in an AndroidGeofence. A null location
 * or null geofence list from the source stays null. The getters only return these copied values,
 * and toString delegates to OsGeofencingEventPrettyKt.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.geofence;

import android.location.Location;

import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.AndroidLocation;
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.OsLocation;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidGeofencingEvent implements OsGeofencingEvent {
    private final int bootCount;
    private final int errorCode;
    private final int geofenceTransition;
    private final boolean hasError;
    private final List<OsGeofence> triggeringGeofences;
    private final OsLocation triggeringLocation;

    public AndroidGeofencingEvent(GeofencingEvent geofencingEvent, int bootCount) {
        List<OsGeofence> collection;
        Intrinsics.checkNotNullParameter(geofencingEvent, "src");
        this.bootCount = bootCount;
        // Kept as the raw Play Services integer; it is mapped to readable or domain values later,
        // for example 1 to "ENTER" by getPrettyGeofenceTransition.
        this.geofenceTransition = geofencingEvent.getGeofenceTransition();
        Location triggeringLocation2 = geofencingEvent.getTriggeringLocation();
        // The boot count goes to the wrapped location along with the raw Location.
        this.triggeringLocation = triggeringLocation2 != null ? new AndroidLocation(triggeringLocation2, bootCount) : null;
        List triggeringGeofences2 = geofencingEvent.getTriggeringGeofences();
        if (triggeringGeofences2 != null) {
            Iterable<Geofence> iterable = (Iterable<Geofence>) triggeringGeofences2;
            // Sized to the source list's size; the default of 10 applies only when the iterable is
            // not a Collection.
            ArrayList<OsGeofence> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Geofence geofence : iterable) {
                // A null element in the source list throws a NullPointerException, so the wrapped
                // list never holds nulls.
                Intrinsics.checkNotNull(geofence);
                arrayList.add(new AndroidGeofence(geofence));
            }
            collection = arrayList;
        } else {
            collection = null;
        }
        // A null source list stays null rather than becoming empty; GeofenceReceiverImpl then
        // emits no break events for the intent.
        this.triggeringGeofences = collection;
        this.errorCode = geofencingEvent.getErrorCode();
        // An error code of -1 means the event carries no error
        this.hasError = this.errorCode != -1;
    }

    // Holder for the annotations of the triggeringGeofences property
    public static void getTriggeringGeofences$annotations() {
    }

    // Holder for the annotations of the triggeringLocation property
    public static void getTriggeringLocation$annotations() {
    }

    @Override
    public int getErrorCode() {
        return this.errorCode;
    }

    @Override
    public int getGeofenceTransition() {
        return this.geofenceTransition;
    }

    @Override
    public boolean getHasError() {
        return this.hasError;
    }

    @Override
    public List<OsGeofence> getTriggeringGeofences() {
        return this.triggeringGeofences;
    }

    @Override
    public OsLocation getTriggeringLocation() {
        return this.triggeringLocation;
    }

    @Override
    public String toString() {
        return OsGeofencingEventPrettyKt.getPretty(this);
    }
}
