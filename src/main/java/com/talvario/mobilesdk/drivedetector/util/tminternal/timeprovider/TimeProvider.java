package com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider;

/**
 * The clocks the detector reads. Elapsed realtime and the boot count identify a moment on one
 * device; system millis is wall-clock time and may jump.
 */
public interface TimeProvider {
    int bootCount();

    long elapsedRealtimeNanos();

    long systemMillis();

    long uptimeMillis();
}
