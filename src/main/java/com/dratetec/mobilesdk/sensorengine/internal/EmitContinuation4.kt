/*
 * Continuation that saves its resume value, sets the top bit of label and calls the owner's emit
 * again, passing itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.StateSource
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class EmitContinuation4(private val owner: StateSource, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
	var result: Result<Any?>? = null
	var label: Int = 0
	override fun invokeSuspend(result: Result<Any?>): Any? {
		this.result = result
		// Label 1 becomes -2147483647; the lower bits are kept.
		this.label = label or Int.MIN_VALUE
		return owner.emit(null, this)
	}
}
