/*
 * Decorates a CrashTriageManager so that each call runs inside slogged, together with the method
 * name and its arguments rendered as strings. The actual work is left to the delegate.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.crashtriage.CrashTriageManager
import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLogger
import com.talvario.mobilesdk.internalcoreapi.internal.slogged

internal class CrashTriageManagerLogger(
    private val delegate: CrashTriageManager,
    private val apiLogger: RemoteLogger,
) : CrashTriageManager {

    override suspend fun confirmCrash(crashId: String, isCrash: Boolean) {
        slogged(
            logger = apiLogger,
            "confirmCrash",
            mapOf(
                "crashId" to crashId,
                "isCrash" to isCrash.toString(),
            ),
        ) {
            delegate.confirmCrash(crashId, isCrash)
        }
    }

    override suspend fun requestHelp(crashId: String, isHelpNeeded: Boolean) {
        slogged(
            logger = apiLogger,
            "requestHelp",
            mapOf(
                "crashId" to crashId,
                "isHelpNeeded" to isHelpNeeded.toString(),
            ),
        ) {
            delegate.requestHelp(crashId, isHelpNeeded)
        }
    }
}
