/*
 * Decides whether a speed reading is High and still younger than the flying state's configured
 * timeout.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.speed

import com.talvario.mobilesdk.drivedetector.internal.event.SpeedEvent
import com.talvario.mobilesdk.drivedetector.internal.statemachine.RunnableState
import com.talvario.mobilesdk.drivedetector.internal.util.getFlyingStateConfig
import com.talvario.mobilesdk.drivedetector.internal.util.now
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider

fun RunnableState.isRecentHighSpeed(speedEvent: SpeedEvent, timeProvider: TimeProvider): Boolean {
    val timeout = configurationSnapshot.sdkConfiguration.getFlyingStateConfig().timeout
    // The check is strict less-than, so with a 60 s timeout a High reading exactly 60 s old no
    // longer counts; any speed other than High gives false.
    return speedEvent.speed == Speed.High && (timeProvider.now() - speedEvent.time) < timeout
}
