package app.sensor;

/**
 * Delays of the permission watchers' backoff flows, in milliseconds. ServiceFactory7 case 23: the
 * first wait is BASE_DELAY, each next one doubles, held at MAX_DELAY; the values follow the engine's
 * geofence planting backoff in GeofenceCollector (1 s doubling up to one hour). Case 15 waits
 * SHORT_DELAY between location permission checks (factor 1.0), the first wait of the same backoff.
 */
public final class RetryDelays {
    public static final int MARKER = 0;
    public static final long BASE_DELAY = 1000L;
    public static final long MAX_DELAY = 3600000L;
    public static final long SHORT_DELAY = 1000L;

    private RetryDelays() {
    }
}
