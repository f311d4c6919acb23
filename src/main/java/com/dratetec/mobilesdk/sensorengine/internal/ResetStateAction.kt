/*
 * Releases the uploader's mutex without an owner token when run.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ChunkUploader

internal class ResetStateAction(
    val uploader: ChunkUploader,
) {
    fun run() {
        uploader.mutex.unlock(null)
    }
}
