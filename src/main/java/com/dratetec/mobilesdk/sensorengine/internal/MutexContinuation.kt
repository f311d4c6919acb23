// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.Mutex
import sensor.WorkManagerScheduler

/**
 * Suspension state of [WorkManagerScheduler.onStart].
 */
internal class MutexContinuation(
    private val scheduler: WorkManagerScheduler,
    completion : Continuation<Any?>
) : ContinuationImpl(completion) {

    /**
     * Scheduler kept alive across a suspension point.
     */
    var owner: WorkManagerScheduler? = null

    /**
     * Mutex held across a suspension point.
     */
    var mutex: Mutex? = null

    /** Value the suspended call is resumed with. */
    var result: Result<Any?> = Result.success(null)

    /** State-machine label; the sign bit marks a resumed call. */
    var state: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Store the result before re-entering onStart; owner and mutex keep the rest of the state
        // across the suspension.
        this.result = result
        // OR sets only the sign bit, so the label's lower bits, which pick the step to continue
        // from, survive.
        this.state = state.or(Int.MIN_VALUE)
        return scheduler.onStart(this)
    }
}
