/*
 * Holds the resume state of a suspended SensorPlaybackController.runPlayback call for owner, and
 * restarts runPlayback with it on each resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import app.sensor.SensorPlaybackController

// Re-enters SensorPlaybackController.runPlayback; the sign bit on the label marks a resumed call.
internal class PlaybackContinuation(
    val owner: SensorPlaybackController,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value
        label = label or Int.MIN_VALUE
        // If runPlayback returns COROUTINE_SUSPENDED, ContinuationImpl waits for the next resume;
        // any other value is passed on to the completion continuation.
        return SensorPlaybackController.runPlayback(owner, this)
    }
}
