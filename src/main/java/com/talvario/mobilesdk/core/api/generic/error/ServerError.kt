/*
 * Represents a failed HTTP call as an IOException carrying its URL, status code, message, response
 * body and optional ErrorDetails.
 */
package com.talvario.mobilesdk.core.api.generic.error

import java.io.IOException

internal data class ServerError(
    public val url: String,
    public val httpErrorCode: Int,
    public val httpErrorMessage: String,
    public val responseBody: String,
    public val details: ErrorDetails?
) : IOException(httpErrorMessage)
