// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import sensor.SensorInitializer
import app.sensor.SensorRecordBase

/**
 * Suspension state of [SensorInitializer.loadValue].
 */
internal class SuspendCallContinuation4(
    private val initializer: SensorInitializer,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {

    /** Session kept alive across a suspension point. */
    var session: SensorSession? = null

    /**
     * Record kept alive across a suspension point.
     */
    var buffer: SensorRecordBase? = null

    /** Value the suspended call is resumed with. */
    var result: Result<Any?> = Result.success(null)

    /** State-machine label; the sign bit marks a resumed call. */
    var labelState: Int = 0


    /**
     * Resume the suspended [SensorInitializer.loadValue] call.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Store the result before re-entering loadValue; session and buffer keep the rest of the
        // state.
        this.result = result
        // OR sets only the sign bit and keeps the label's lower bits, which pick the step to
        // continue from.
        this.labelState = this.labelState or Int.MIN_VALUE
        // The same null arguments are passed on every resumption, whatever the first call
        // received.
        return initializer.loadValue(null, null, this)
    }
}
