// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.Mutex
import app.sensor.SensorController

/**
 * Suspension state of [SensorController.setEnabled].
 */
internal class MutexLockContinuation3(
    private val controller: SensorController,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {

    /** Value kept alive across a suspension point. */
    var owner: Any? = null

    /** Mutex held across a suspension point. */
    var mutex: Mutex? = null

    /** Controller kept alive across a suspension point. */
    var holder: SensorController? = null

    /** Flag kept alive across a suspension point. */
    var notified: Boolean = false

    /** Value the suspended call is resumed with. */
    var result: Result<Any?> = Result.success(null)

    /** State-machine label; the sign bit marks a resumed call. */
    var labelState: Int = 0


    /**
     * Resume the suspended [SensorController.setEnabled] call.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Store the result before re-entering setEnabled; the owner, mutex, holder and notified
        // fields keep the rest of the state.
        this.result = result
        // OR sets only the sign bit, so the label's lower bits, which pick the step to continue
        // from, survive.
        this.labelState = this.labelState or Int.MIN_VALUE
        // The false argument is passed on every resumption, whatever value the first call
        // received.
        return controller.setEnabled(false, this)
    }
}
