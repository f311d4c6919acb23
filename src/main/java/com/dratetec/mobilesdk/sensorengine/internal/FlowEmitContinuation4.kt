// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import app.sensor.SensorFlowSource

/**
 * Suspension state of [SensorFlowSource.emit].
 */
internal class FlowEmitContinuation4(
    private val flow: SensorFlowSource,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {

    /** Value the suspended call is resumed with. */
    var result: Result<Any?> = Result.success(null)

    /** State-machine label; the sign bit marks a resumed call. */
    var labelState: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Store the result before re-entering emit so the resumed call can read it from this
        // object.
        this.result = result
        // OR keeps the label's lower bits intact, so the step to continue from is not lost.
        this.labelState = this.labelState or Int.MIN_VALUE
        // Pass this same object as the continuation, so the stored result and label travel with
        // the call.
        return flow.emit(null, this)
    }
}
