package com.dratetec.mobilesdk.sensorengine.internal

import app.events.TripRecordingState
import app.sensor.ModeConfigParams
import app.sensor.RecordConfig

/**
 * Passes the four inputs to ModeConfigParams in the order they are given.
 */
private suspend fun RecordBuilderLambda(
    config: RecordConfig,
    tripRecordingState: TripRecordingState,
    sessionState: SessionState,
    isSdkDriving: Boolean
) =
    ModeConfigParams(
        config, tripRecordingState,
        sessionState, isSdkDriving
    )
