package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ChunkUploader

class UploadContinuation(private val receiver: ChunkUploader) {
    /**
     * Passes null, null and false regardless of the resumed value, which is dropped.
     */
    suspend fun invokeSuspend(value: Any?): Any = ChunkUploader.uploadChunk(receiver, null,null,false)
}
