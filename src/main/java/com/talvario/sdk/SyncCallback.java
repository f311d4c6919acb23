package com.talvario.sdk;

/**
 * Told when a Syncher run is over.
 */
public interface SyncCallback {

    /**
     * @param needsReschedule true when part of the run failed and it should run again later
     */
    void finished(boolean needsReschedule);
}
