// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import app.sensor.WakeLockController

/**
 * Suspension state of [WakeLockController.start].
 */
internal class ContinuationFor(
    private val controller: WakeLockController,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {

    /**
     * Controller kept alive across a suspension point.
     */
    var owner: WakeLockController? = null

    /** Value the suspended call is resumed with. */
    var result: Result<Any?> = Result.success(null)

    /** State-machine label; the sign bit marks a resumed call. */
    var state: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Store the result before re-entering start; owner keeps the controller across the
        // suspension.
        this.result = result
        // OR sets only the sign bit, so the label's lower bits, which pick the step to continue
        // from, survive.
        this.state = state.or(Int.MIN_VALUE)
        // Pass this same object as the continuation, so the stored result and label travel with
        // the call.
        return (controller::start as (Continuation<Any?>) -> Any?).invoke(this)
    }
}
