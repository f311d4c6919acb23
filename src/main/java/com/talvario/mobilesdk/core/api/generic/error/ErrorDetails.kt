/*
 * Carries a numeric error code with optional message and detail text.
 */
package com.talvario.mobilesdk.core.api.generic.error

internal data class ErrorDetails(
    val errorCode: Int,
    val errorMessage: String?,
    val errorDetails: String?
)
