package com.dratetec.mobilesdk.sensorengine.internal

/**
 * The outcome of saving a downloaded model. The save worker maps it by ordinal to success,
 * failure and retry.
 */
enum class ModelSaveResult {
    SUCCESS,
    FAILURE,
    RETRY,
}
