package com.talvario.mobilesdk.drivedetector.internal.datasources.activity;

import kotlinx.coroutines.flow.Flow;

/**
 * Source of activity-recognition Flows. Callers choose plain or tuple updates by method.
 */
public interface ActivityRecognitionWrapper {
    Flow observeActivityTransitionUpdatesForTuple(boolean enabled);

    Flow observeActivityUpdates(long interval);

    Flow observeActivityUpdatesForTuple(long interval);
}
