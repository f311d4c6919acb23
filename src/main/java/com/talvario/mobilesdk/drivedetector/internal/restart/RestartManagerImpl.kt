/*
 * Emits a restart signal when the restart-relevant entries of the effective configuration differ
 * from the snapshot the SDK runs with, and the state machine has been idle long enough. One flow
 * tracks the configuration mismatch, another tracks debounced idleness, and the two are combined.
 */
package com.talvario.mobilesdk.drivedetector.internal.restart

import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot
import com.talvario.mobilesdk.drivedetector.internal.statemachine.State
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateRunner
import com.talvario.mobilesdk.drivedetector.internal.util.getRestartDelay
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorSdkConfiguration
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class RestartManagerImpl(
    config: CmtDriveDetectorSdkConfiguration,
    private val currentConfig: ConfigurationSnapshot,
    stateRunner: StateRunner,
) : RestartManager {
    private val logger = logger("DD.RestartManager")

    /**
     * Compares only "udd." entries, so {udd.a=1, x=2} against {udd.a=1, x=3} gives false; repeats
     * are dropped.
     */
    private val requested = config.effectiveConfig
        .map { it.filter(::causesRestart) }
        .map { it != currentConfig.sdkConfiguration.filter(::causesRestart) }
        .distinctUntilChanged()

    // Becoming idle is only passed on after the restart delay; leaving idle is passed on at once.
    @OptIn(FlowPreview::class)
    private val allowed = stateRunner.state
        .map { it.state == State.Idle }
        .debounce {
            // The delay comes from the running snapshot, not the newly requested configuration.
            if (it) currentConfig.sdkConfiguration.getRestartDelay()
            else 0.toDuration(DurationUnit.SECONDS)
        }

    /**
     * Emits Unit each time either input changes while both are true, so re-entering idle with a
     * mismatch still pending signals again.
     */
    override fun restartRequests() = requested
        .combine(allowed) { requested, allowed -> requested && allowed }
        .filter { it }
        .onEach { logger.i("Restart requested.") }
        .map { }

    /**
     * Only the key prefix decides; values are ignored here.
     */
    private fun causesRestart(entry: Map.Entry<String, Any>) = entry.key.startsWith("udd.")
}
