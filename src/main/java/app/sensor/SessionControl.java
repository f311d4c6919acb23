package app.sensor;

/**
 * Starts and stops the engine's foreground recording service. ForegroundServiceController3 guards
 * the start; DirectForegroundController performs it.
 */
public interface SessionControl {
    void startForeground(boolean immediate);

    void stopForeground();

    void cancelPendingStart();

    /** Starts the foreground service again, as a retry after a failed start. */
    default void startService(boolean immediate) {
        startForeground(immediate);
    }

    /**
     * Called by RecordingServiceStarterReceiver when the start broadcast arrives and the service
     * is started: a start that was deferred is no longer pending.
     */
    default void activate() {
        cancelPendingStart();
    }
}
