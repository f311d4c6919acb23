package com.talvario.sdk;

import com.talvario.sdk.internal.types.EnqueuedWorkRequest;

/**
 * A class that hands work to WorkManager and keeps the last request it enqueued.
 */
public interface WorkEnqueuer {

    EnqueuedWorkRequest getLastWorkRequest();
}
