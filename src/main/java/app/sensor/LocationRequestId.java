package app.sensor;

import com.google.android.gms.internal.location.zzek;

/**
 * Holds a geofence's request id, read once when the object is built.
 */
public final class LocationRequestId implements RequestIdentifiable {

    public final String requestId;

    public LocationRequestId(com.google.android.gms.location.Geofence inner) {
        // The cast fails with ClassCastException for any Geofence that is not a zzek.
        String identifier = ((zzek) inner).a;
        SensorHelpers.checkNotNullMessage(identifier, "getRequestId(...)");
        this.requestId = identifier;
    }

    @Override
    public String getRequestId() {
        return this.requestId;
    }
}
