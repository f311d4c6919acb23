/*
 * Implements EventSender by running the delegate's sendEvent inside loggedSuspend under the name
 * "activateSession". All four values, including extraFields, reach the delegate unmodified.
 */
package com.talvario.mobilesdk.core.internal.apilog

import com.talvario.mobilesdk.core.internal.ApiLogger
import com.talvario.mobilesdk.core.internal.DeviceInfoProvider
import com.talvario.mobilesdk.core.internal.EventSender
import com.talvario.mobilesdk.core.internal.redactPartial
import com.talvario.mobilesdk.core.tminternal.apilog.loggedSuspend

// sessionId and userId are logged redacted, shortUserId as is.
// extraFields are never logged; only "[REDACTED]" is written in their place.
internal class SessionActivatorLogger(
    private val delegate: EventSender,
    private val apiLogger: ApiLogger,
    private val piiRedacter: DeviceInfoProvider
) : EventSender {

    override suspend fun sendEvent(
        sessionId: String,
        userId: String,
        shortUserId: Long,
        extraFields: Map<String, Any>
    ) {
        // shortUserId is a Long, so it is converted to text to fit the String-valued argument map.
        // The extraFields placeholder is written whether the map is empty or not.
        loggedSuspend(
            apiLogger,
            name = "activateSession",
            mapOf(
                "sessionId" to sessionId.redactPartial(piiRedacter),
                "userId" to userId.redactPartial(piiRedacter),
                "shortUserId" to shortUserId.toString(),
                "extraFields" to "[REDACTED]"
            )
        ) { delegate.sendEvent(sessionId, userId, shortUserId, extraFields) }
    }
}
