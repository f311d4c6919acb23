/*
 * Holds the settings for a primary geofence and a backup geofence, each with a radius, a response
 * time and a request id, and compares them by value. The no-argument constructor sets 100 m and
 * 500 m radii and fixed ids. Both constructors set the two response times to 30000 ms, so
 * instances built here never differ in those fields.
 */
package app.sensor;


public final class GeofenceConfiguration extends GeofenceSettings {
    public final float backupCircularRadiusMeters;
    public final int backupNotificationResponseTimeMs;
    public final String backupRequestId;
    public final float circularRadiusMeters;
    public final int notificationResponseTimeMs;
    public final String requestId;

    public GeofenceConfiguration() {
        this(100.0f, 500.0f, "TMO_GEOFENCE", "TMO_GEOFENCE_BACKUP");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeofenceConfiguration)) {
            return false;
        }
        GeofenceConfiguration geofenceConfiguration = (GeofenceConfiguration) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which keeps
        // equals consistent with Float.hashCode.
        if (Float.compare(this.circularRadiusMeters, geofenceConfiguration.circularRadiusMeters) != 0) {
            return false;
        }
        if (Float.compare(this.backupCircularRadiusMeters, geofenceConfiguration.backupCircularRadiusMeters) != 0) {
            return false;
        }
        if (this.notificationResponseTimeMs != geofenceConfiguration.notificationResponseTimeMs) {
            return false;
        }
        if (this.backupNotificationResponseTimeMs != geofenceConfiguration.backupNotificationResponseTimeMs) {
            return false;
        }
        // The ids use a null-tolerant equality, so two null ids count as equal.
        if (!SensorHelpers.equalsNullable(this.requestId, geofenceConfiguration.requestId)) {
            return false;
        }
        if (!SensorHelpers.equalsNullable(this.backupRequestId, geofenceConfiguration.backupRequestId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 chain over the fields in equals order. The backupRequestId
        // hash is added after the final multiply, and a null requestId adds 0.
        return this.backupRequestId.hashCode() + ((((Float.hashCode(this.circularRadiusMeters) * 31 + Float.hashCode(this.backupCircularRadiusMeters)) * 31 + Integer.hashCode(this.notificationResponseTimeMs)) * 31 + Integer.hashCode(this.backupNotificationResponseTimeMs)) * 31 + (this.requestId == null ? 0 : this.requestId.hashCode())) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GeofenceConfiguration(circularRadiusMeters=");
        sb.append(this.circularRadiusMeters);
        sb.append(", backupCircularRadiusMeters=");
        sb.append(this.backupCircularRadiusMeters);
        sb.append(", notificationResponseTimeMs=");
        sb.append(this.notificationResponseTimeMs);
        sb.append(", backupNotificationResponseTimeMs=");
        sb.append(this.backupNotificationResponseTimeMs);
        sb.append(", requestId=");
        sb.append(this.requestId);
        sb.append(", backupRequestId=");
        return sb.append(this.backupRequestId).append(')').toString();
    }

    public GeofenceConfiguration(float circularRadiusMeters, float backupCircularRadiusMeters, String requestId, String backupRequestId) {
        this.circularRadiusMeters = circularRadiusMeters;
        this.backupCircularRadiusMeters = backupCircularRadiusMeters;
        this.notificationResponseTimeMs = 30000;
        this.backupNotificationResponseTimeMs = 30000;
        this.requestId = requestId;
        this.backupRequestId = backupRequestId;
    }
}
