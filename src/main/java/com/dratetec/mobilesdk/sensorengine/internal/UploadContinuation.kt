/*
 * Holds two resume helpers for uploads: one calls uploadChunk on the held uploader with null
 * arguments and false, and the other stores a resume result and re-enters the owner's upload with
 * itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import app.sensor.AsyncInitializer
import app.events.UploadConfiguration
import app.sensor.ChunkUploader

class UploadContinuation(private val receiver: ChunkUploader) {
    suspend fun invokeSuspend(value: Any?): Any = ChunkUploader.uploadChunk(receiver, null,null,false)
}

// Re-enters AsyncInitializer.upload; the sign bit on the label marks a resumed call.
class AsyncUploadContinuation(
    val owner: AsyncInitializer,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var configuration: UploadConfiguration? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value
        // The OR keeps the lower 31 bits, so a label of 2 becomes Int.MIN_VALUE + 2.
        label = label or Int.MIN_VALUE
        return owner.upload(null, this)
    }
}
