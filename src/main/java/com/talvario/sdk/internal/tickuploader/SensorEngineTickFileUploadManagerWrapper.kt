package com.talvario.sdk.internal.tickuploader

/**
 * The sensor engine's tick file uploads as the SDK drives them.
 */
interface SensorEngineTickFileUploadManagerWrapper {
    fun rotate(): String

    fun upload(): Boolean
}
