package app.storage;

/**
 * The recording-preferences lock under the name the geofence planter uses; it is the same object
 * as app.prefs.LockHolder.instance.
 */
public final class LockHolder {
    public static final Object lock = app.prefs.LockHolder.instance;

    private LockHolder() {
    }
}
