package com.talvario.sdk.util

import com.talvario.sdk.types.AppServerResponse

/**
 * Marks a response that the SDK made itself (not read from the app server) as a successful one,
 * the way a 200 answer of the server would be marked.
 */
fun AppServerResponse.initToSuccess() {
    httpCode = 200
    isSuccess = true
}
