/*
 * Packs the requested mode, trip recording state, location authorization status and SDK driving
 * flag into one ModeConfigParams.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.events.TripRecordingState
import app.sensor.ModeConfigParams
import app.sensor.RequestedMode
import kotlin.coroutines.Continuation

/**
 * No checks or conversions are made: each argument goes straight into the constructor in the same
 * position, so every call builds a fresh ModeConfigParams from the latest four values.
 */
private suspend fun RecordBuilderLambda(
    config: RequestedMode,
    tripRecordingState: TripRecordingState,
    sessionState: LocationAuthorizationStatus,
    isSdkDriving: Boolean
) =
    ModeConfigParams(
        config, tripRecordingState,
        sessionState, isSdkDriving
    )

/** Combine step of the mode controller: builds the mode parameters from the four latest values. */
internal class RecordBuilderLambda(
    arity: Int,
    completion: Continuation<*>?,
) : suspend (RequestedMode, TripRecordingState, LocationAuthorizationStatus, Boolean) -> ModeConfigParams {
    // Forwards all four arguments unchanged, which lets this object stand in wherever a
    // four-argument suspend function returning ModeConfigParams is expected.
    override suspend fun invoke(
        config: RequestedMode,
        tripRecordingState: TripRecordingState,
        sessionState: LocationAuthorizationStatus,
        isSdkDriving: Boolean,
    ): ModeConfigParams = RecordBuilderLambda(config, tripRecordingState, sessionState, isSdkDriving)
}
