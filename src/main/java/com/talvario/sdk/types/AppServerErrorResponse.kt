package com.talvario.sdk.types

/**
 * Error returned by the app server for a non-2XX [com.talvario.sdk.types.HttpResponse],
 * together with its [httpCode].
 */
class AppServerErrorResponse constructor(
    val httpCode: Int,
    val errorCode: AppServerErrorCode,
    val errorInfo: AppServerErrorInfo,
    val errorMessage: String,
    val errorDetails: String? = null
) {
    /**
     * Convert the values of the [AppServerErrorResponse] object to an instance of
     * [AppServerResponseException].
     */
    fun asException(): AppServerResponseException {
        // Only builds the exception; this method never throws it, and errorDetails may be null.
        return AppServerResponseException(
            httpCode,
            errorCode,
            errorInfo,
            errorMessage,
            errorDetails
        )
    }
}
