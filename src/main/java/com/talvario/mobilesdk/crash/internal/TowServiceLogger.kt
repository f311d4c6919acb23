/*
 * Wraps a TowService so that each requestTow call runs inside slogged. The call is logged to the
 * remote logger under the name requestTow, with string forms of crashId and extras, and the
 * delegate does the actual work.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.roadside.TowService
import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLogger
import com.talvario.mobilesdk.internalcoreapi.internal.slogged
import com.talvario.mobilesdk.util.internal.objectToString

internal class TowServiceLogger(
    private val delegate: TowService,
    private val apiLogger: RemoteLogger,
) : TowService {
    override suspend fun requestTow(crashId: String?, extras: Map<String, Any>?) =
        slogged(
            logger = apiLogger,
            name = "requestTow",
            args =
                mapOf(
                    "crashId" to crashId.objectToString(),
                    "extras" to extras.objectToString(),
                ),
        ) {
            delegate.requestTow(crashId, extras)
        }
}
