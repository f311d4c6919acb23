/*
 * Listens to push messages and, for the four crash-assist types, refreshes either the crash
 * settings manager or the crash manager. refreshCrashes collects the dispatcher's flow, turns each
 * message's nested "payload" JSON into a map and hands it to handlePushMessage, which switches on
 * tm_type. Parse and refresh failures are logged through CrashLogger and that message is skipped,
 * so collection goes on.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager
import com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager
import com.talvario.mobilesdk.internalcoreapi.internal.PushDispatcher
import com.talvario.mobilesdk.util.internal.toMap
import kotlinx.serialization.json.JsonElement
import org.json.JSONObject

internal class PushObserverImpl(
    private val pushDispatcher: PushDispatcher,
    private val crashManager: CrashManager,
    private val crashSettingsManager: CrashSettingsManager,
) : CrashRefresher {

    companion object {
        const val DRIVER_ELIGIBLE = "CRASH_ASSIST.DRIVER_ELIGIBLE"
        const val DRIVER_INELIGIBLE = "CRASH_ASSIST.DRIVER_INELIGIBLE"
        const val CRASH_PREDICTED = "CRASH_ASSIST.CRASH_PREDICTED"
        const val EMS_FAILED = "CRASH_ASSIST.EMS_FAILED"
    }

    /**
     * This suspends for as long as the push flow keeps emitting, because collect returns only when
     * the flow completes.
     */
    override suspend fun refreshCrashes() {
        pushDispatcher.getPushMessages().collect { message ->
            val rawPayload = message.payload["payload"] as JsonElement?
            rawPayload?.toString()?.let {
                val payload = try {
                    JSONObject(it).toMap()
                } catch (e: Exception) {
                    CrashLogger.INSTANCE.logInfo("PushObserver", "Push notification handler error", emptyMap(), e)
                    null
                }
                payload?.let { parsed -> handlePushMessage(parsed) }
            }
        }
    }

    private suspend fun handlePushMessage(payload: Map<String, Any>) {
        try {
            // A missing tm_type, or any value other than the four constants, matches no branch and
            // does nothing.
            when(payload["tm_type"]?.toString()) {
                DRIVER_ELIGIBLE -> {
                    crashSettingsManager.refresh()
                }
                DRIVER_INELIGIBLE -> {
                    crashSettingsManager.refresh()
                }
                CRASH_PREDICTED -> {
                    crashManager.refresh()
                }
                EMS_FAILED -> {
                    crashManager.refresh()
                }
            }
        } catch (e: Exception) {
            CrashLogger.INSTANCE.logInfo("PushObserver", "Push notification handler error", emptyMap(), e)
        }
    }
}
