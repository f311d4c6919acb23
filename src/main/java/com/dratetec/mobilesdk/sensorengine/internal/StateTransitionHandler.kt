/*
 * Maps a RecordingState onto the recording manager's activity flag. ON and COLLECT_ONLY select
 * ONE_CMT, and OFF selects EXTERNAL_DETECTOR.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.events.OneCmtMode
import app.sensor.ActivityStateFlag
import app.sensor.RecordingStateHolder
import kotlin.NoWhenBranchMatchedException

internal class StateTransitionHandler(private val context: RecordingStateHolder) {
    fun handle(state: RecordingState) {
        // The when expression has no else, so it must cover every RecordingState value, and a new
        // value will not compile until it gets a branch.
        context.recordingManager.setMode(
            when (state) {
                RecordingState.ON, RecordingState.COLLECT_ONLY -> {
                    val mode = context.recordingMode
                    // ON and COLLECT_ONLY require a OneCmtMode. Any other mode throws
                    // here, so setMode is never called.
                    mode as? OneCmtMode ?: throw NoWhenBranchMatchedException()
                    ActivityStateFlag.ONE_CMT
                }
                // OFF never reads recordingMode, so it sets EXTERNAL_DETECTOR whatever mode is
                // current.
                RecordingState.OFF -> ActivityStateFlag.EXTERNAL_DETECTOR
            },
        )
    }
}
