/*
 * Wraps another EmsService so each requestEms call runs inside slogged with the API logger. The
 * crashId and extras are rendered through objectToString as the logged arguments.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.roadside.EmsService
import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLogger
import com.talvario.mobilesdk.internalcoreapi.internal.slogged
import com.talvario.mobilesdk.util.internal.objectToString

internal class EmsServiceLogger(
    private val delegate: EmsService,
    private val apiLogger: RemoteLogger,
) : EmsService {
    override suspend fun requestEms(crashId: String?, extras: Map<String, Any>?) {
        slogged(apiLogger, "requestEms", mapOf("crashId" to crashId.objectToString(), "extras" to extras.objectToString())) {
            // Arguments reach the delegate unchanged, and only the logged copies are stringified.
            delegate.requestEms(crashId, extras)
        }
    }
}
