package com.dratetec.mobilesdk.sensorengine.internal.uploader.model;

/**
 * The outcome of one upload: done, worth retrying, or failed for good.
 */
public enum UploadResult {
    SUCCESS,
    RETRY,
    FAILURE
}
