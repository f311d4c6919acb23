/*
 * Continuation holding a saved owner, step and result; on resume it sets the top bit of label and
 * calls applyState again, passing null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ConfiguredState
import app.sensor.PipelineStateApplier
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendCallContinuation3(private val owner: PipelineStateApplier, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
	var savedOwner: PipelineStateApplier? = null
	var savedStep: ConfiguredState? = null
	var savedResult: Any? = null
	var label: Int = 0
	override fun invokeSuspend(result: Result<Any?>): Any? {
		this.savedResult = result
		// Label 3 becomes -2147483645; the lower bits are kept.
		this.label = label or Int.MIN_VALUE
		return owner.applyState(null, this)
	}
}
