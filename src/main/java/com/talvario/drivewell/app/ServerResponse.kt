package com.talvario.drivewell.app

/**
 * Result of a plain server GET (BaseService.synchronousRequestGet): the parsed body, or the HTTP
 * status of a failure (null when no response came).
 */
sealed class ServerResponse<out T> {
    data class Success<T>(val data: T) : ServerResponse<T>()

    data class Error(val httpCode: Int?) : ServerResponse<Nothing>()
}
