/*
 * Continuation holding a saved owner, mutex and result; on resume it sets the top bit of label and
 * calls scheduleUpload again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.TickUploadScheduler
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.Mutex

internal class MutexLockContinuation2(private val owner: TickUploadScheduler, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
	var savedOwner: TickUploadScheduler? = null
	var savedMutex: Mutex? = null
	var savedResult: Any? = null
	var label: Int = 0
	override fun invokeSuspend(result: Result<Any?>): Any? {
		this.savedResult = result
		// Label 2 becomes -2147483646; the lower bits are kept.
		this.label = label or Int.MIN_VALUE
		return owner.scheduleUpload(this)
	}
}
