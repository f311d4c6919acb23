// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import app.sensor.InfractionDataCollector

/**
 * Suspension state of [InfractionDataCollector.emit].
 */
internal class EmitContinuation5(
    private val flow: InfractionDataCollector,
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
        // OR keeps the label's lower bits intact, so the step to continue from is not lost while
        // the resumed call is marked.
        labelState = labelState or Int.MIN_VALUE
        // Pass this same object as the continuation, so the stored result and label travel with
        // the call.
        return (flow::emit as (Any?, Continuation<Any?>) -> Any?).invoke(null, this)
    }
}
