/*
 * Abstracts the platform activity-recognition source as three Kotlin Flows: periodic recognition
 * results at a given interval, a tuple variant of those, and activity-transition results switched
 * by a flag.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.activity;

import com.talvario.mobilesdk.drivedetector.internal.datasources.uat.OsActivityTransitionResult;

import kotlinx.coroutines.flow.Flow;

public interface ActivityRecognitionWrapper {
    Flow<? extends OsActivityTransitionResult> observeActivityTransitionUpdatesForTuple(boolean enabled);

    Flow<? extends OsActivityRecognitionResult> observeActivityUpdates(long interval);

    Flow<? extends OsActivityRecognitionResult> observeActivityUpdatesForTuple(long interval);
}
