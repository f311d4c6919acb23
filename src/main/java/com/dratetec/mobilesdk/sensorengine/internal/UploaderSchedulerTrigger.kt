package com.dratetec.mobilesdk.sensorengine.internal

/**
 * What a state transition asks of the uploader: nothing, a reset at a drive's start, or an upload
 * at a drive's end.
 */
enum class UploaderSchedulerTrigger {
    NONE,
    ResetViaPayloadManager,
    UploadAtDriveEnd,
}
