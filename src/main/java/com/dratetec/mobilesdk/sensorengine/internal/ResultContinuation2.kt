/*
 * Suspending wrapper that calls cancelUpload on the given upload controller.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.events.UploadController

internal suspend fun UploadController.cancelUploadResult() {
    cancelUpload()
}
