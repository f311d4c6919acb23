/*
 * Refreshes suspended mode whenever device state or the watched configuration changes. Battery,
 * power, screen, unlock and airplane-mode broadcasts are each turned into a flow with its own
 * receiver, and these are merged with a flow of config changes. The merged stream is debounced by
 * one second, and each quiet period ends in one call to suspendedMode.refresh(). Receivers exist
 * only while run() is being collected, so cancelling its coroutine unregisters them all.
 */
package com.talvario.sdk.internal.udd.dd.suspended

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import androidx.annotation.VisibleForTesting
import com.talvario.mobilesdk.drivedetector.tminternal.SuspendedMode
import com.talvario.sdk.CLog
import com.talvario.sdk.internal.config.SdkConfiguration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

internal class SuspendedModeRefreshTrigger(
    private val suspendedMode: SuspendedMode,
    private val context: Context,
    private val sdkConfiguration: SdkConfiguration,
) {

    /**
     * Each action gets its own receiver and flow, registered without flags.
     */
    private val broadcastActions = arrayOf(
        Intent.ACTION_BATTERY_CHANGED,
        Intent.ACTION_POWER_CONNECTED,
        Intent.ACTION_POWER_DISCONNECTED,
        Intent.ACTION_SCREEN_ON,
        Intent.ACTION_SCREEN_OFF,
        Intent.ACTION_USER_PRESENT,
    )

    private val airplaneModeActions = arrayOf(
        Intent.ACTION_AIRPLANE_MODE_CHANGED,
    )

    /**
     * Only these keys are compared, so edits to other config keys never cause a refresh. The first
     * effectiveConfig value also passes distinctUntilChanged, so one emission happens at start.
     */
    @VisibleForTesting
    internal val configKeys = arrayOf(
        "drive_detector_min_battery_level_to_start_drive",
    )

    // Emits whenever the values of the watched config keys change
    private fun configChanges(): Flow<Unit> =
        sdkConfiguration.effectiveConfig
            .map { config ->
                config.filterKeys { key ->
                    configKeys.contains(key)
                }
            }
            .distinctUntilChanged()
            .map { }

    /**
     * Registration happens when the flow is collected. If it fails, the failure is only logged,
     * and the flow stays open without emitting.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    @SuppressLint("InlinedApi")
    private fun broadcastFlowOf(context: Context, action: String, flags: Int? = null): Flow<Intent> = callbackFlow {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                // trySend never blocks the receiver callback. Its result is ignored, so an intent
                // sent to a full or closed channel is dropped.
                if (intent != null && intent.action == action) { trySend(intent) }
            }
        }
        val filter = IntentFilter(action)
        try {
            if (flags != null) {
                context.registerReceiver(receiver, filter, flags)
            } else {
                context.registerReceiver(receiver, filter)
            }
        } catch (e: Exception) {
            CLog.w(TAG, "Failed to register receiver for action $action. ${Log.getStackTraceString(e)}")
        }
        awaitClose { 
            // Unregistering a receiver whose registration failed would throw, so runCatching
            // swallows that error.
            runCatching { context.unregisterReceiver(receiver) }
        }
    }

    /**
     * Triggers for airplane mode toggling
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun airplaneModeChanges(): Flow<Intent> {
        val airplaneModeFlows = airplaneModeActions.map { action ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Use RECEIVER_EXPORTED on Android 13+
                broadcastFlowOf(context, action, Context.RECEIVER_EXPORTED)
            } else {
                broadcastFlowOf(context, action)
            }
        }
        // With a single action, the merge simply passes that one flow through.
        return airplaneModeFlows
            .asIterable()
            .merge()
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun broadcastChanges(): Flow<Intent> =
        broadcastActions
            .asIterable()
            .map { action -> broadcastFlowOf(context, action) }
            .merge()

    /**
     * If SCREEN_ON, USER_PRESENT and BATTERY_CHANGED all arrive within 1 s, refresh runs once, 1 s
     * after the last of them. The startup config emission is folded in the same way.
     */
    @OptIn(FlowPreview::class)
    suspend fun run() =
        listOf(broadcastChanges(), airplaneModeChanges(), configChanges())
            .merge()
            // debounce changes
            .debounce(1.seconds)
            .collectLatest {
                // collectLatest cancels a refresh that is still suspended when a newer debounced
                // trigger arrives.
                suspendedMode.refresh()
            }

    companion object {
        const val TAG = "SuspendedModeRefreshTrigger"
    }
}
