/*
 * Snapshot of a geofencing event, captured once in the constructor: the transition code, the
 * triggering location wrapped as AndroidLocation2, each triggering geofence wrapped as
 * LocationRequestId, and the error code. The getters only return these stored values.
 */
package app.sensor;

import android.location.Location;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LocationResultData implements TripSnapshot {
    public final ArrayList<LocationRequestId> locations;
    public final AndroidLocation2 location;
    public final int locationCode;
    public final int requestCode;
    public final boolean hasLocationCode;

    public LocationResultData(final com.google.android.gms.location.GeofencingEvent locationResult) {
        super();
        this.requestCode = locationResult.getGeofenceTransition();
        final Location d = locationResult.getTriggeringLocation();
        // Null when the event carries no triggering location, and getSettings then returns null
        // too.
        this.location = ((d == null) ? null : new AndroidLocation2(d));
        final Iterable<com.google.android.gms.location.Geofence> c = locationResult.getTriggeringGeofences();
        ArrayList<LocationRequestId> locations = null;
        if (c != null) {
            // Presized to the collection's size, or 10 when the Iterable is not a Collection;
            // locations stays null, not empty, when no geofences are given.
            final ArrayList<LocationRequestId> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(c, 10));
            final Iterator<com.google.android.gms.location.Geofence> iterator = c.iterator();
            while (iterator.hasNext()) {
                final com.google.android.gms.location.Geofence next = iterator.next();
                SensorHelpers.requireNonNull(next);
                list.add(new LocationRequestId(next));
            }
            locations = list;
        }
        this.locations = locations;
        this.locationCode = locationResult.getErrorCode();
        // Any error code other than -1 makes this true; isComplete reports it.
        this.hasLocationCode = (this.locationCode != -1);
    }

    @Override
    public List getSegments() {
        return this.locations;
    }

    @Override
    public boolean isComplete() {
        return this.hasLocationCode;
    }

    @Override
    public int getEventCount() {
        return this.locationCode;
    }

    @Override
    public LocationFix getSettings() {
        return this.location;
    }

    @Override
    public int getSegmentCount() {
        return this.requestCode;
    }
}
