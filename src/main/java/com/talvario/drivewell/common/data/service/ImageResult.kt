/*
 * Download outcome: the raw bytes on success, or the caught exception on failure.
 */
package com.talvario.drivewell.common.data.service

sealed class ImageResult {
    data class Success(val data: ByteArray) : ImageResult()
    data class Error(val exception: Exception) : ImageResult()
}
