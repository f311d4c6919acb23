/*
 * Wraps a geofence by copying its request id once at construction, so a null id fails the check
 * there rather than on later reads.
 */
package app.sensor;


public final class LocationRequestId implements RequestIdentifiable {

    public final String requestId;

    public LocationRequestId(com.google.android.gms.location.Geofence inner) {
        String identifier = inner.getRequestId();
        SensorHelpers.checkNotNullMessage(identifier, "getRequestId(...)");
        this.requestId = identifier;
    }

    @Override
    public String getRequestId() {
        return this.requestId;
    }
}
