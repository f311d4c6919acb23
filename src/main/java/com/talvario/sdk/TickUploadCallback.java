package com.talvario.sdk;

/**
 * Told when the tick upload of a stopped trip has finished; needsReschedule is true when it
 * failed and has to be tried again.
 */
public interface TickUploadCallback {
    void finished(boolean needsReschedule);
}
