/*
 * Produces a stream of app and device status by combining display, doze and foreground
 * observations with a one-minute timer. Battery restriction, standby bucket and importance are
 * read directly each time any input emits. Snapshots are compared without a timestamp, so a value
 * is emitted only when some status field changes, and the time is attached afterwards.
 */
package com.talvario.mobilesdk.appstate.internal

import com.talvario.mobilesdk.appstate.tminternal.AppStateProvider
import com.talvario.mobilesdk.appstate.tminternal.AppStatus
import com.talvario.mobilesdk.appstate.tminternal.appimportance.AppImportance
import com.talvario.mobilesdk.appstate.tminternal.appimportance.AppImportanceInfo
import com.talvario.mobilesdk.appstate.tminternal.appstandby.AppStandbyBucket
import com.talvario.mobilesdk.appstate.tminternal.appstandby.AppStandbyBucketWrapper
import com.talvario.mobilesdk.appstate.tminternal.batteryrestriction.BatteryRestrictionState
import com.talvario.mobilesdk.appstate.tminternal.batteryrestriction.BatteryRestrictionWrapper
import com.talvario.mobilesdk.appstate.tminternal.display.DisplayWrapper
import com.talvario.mobilesdk.appstate.tminternal.display.isOn
import com.talvario.mobilesdk.appstate.tminternal.doze.DozeModeWrapper
import com.talvario.mobilesdk.appstate.tminternal.foreground.ForegroundStateWrapper
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlin.time.Duration.Companion.minutes

internal class AppStateProviderImpl(
    private val timeProvider: TimeProvider,
    private val batteryRestrictionWrapper: BatteryRestrictionWrapper,
    private val appStandbyBucketWrapper: AppStandbyBucketWrapper,
    private val appImportanceInfo: AppImportanceInfo,
    private val displayWrapper: DisplayWrapper,
    private val dozeModeWrapper: DozeModeWrapper,
    private val foregroundStateWrapper: ForegroundStateWrapper,
) : AppStateProvider {

    // Ticks once a minute so the polled values are re-read even when no other source changes.
    private val pollTimer =
        flow {
            while (true) {
                // Emitting before the first delay matters because combine emits nothing until
                // every source has emitted once. Without it, the first status would wait a full
                // minute.
                emit(Unit)
                // The loop never exits by itself. It ends only when the collector is cancelled,
                // which delay responds to.
                delay(1.minutes)
            }
        }

    /**
     * The foreground value is discarded and only triggers a re-read. A missing userPresent counts
     * as false. Example: a timer tick with no field changed yields an equal snapshot that
     * distinctUntilChanged drops, so ticks alone never produce output.
     */
    override fun observeState(): Flow<AppStatus> =
        combine(
                displayWrapper.displayState(),
                dozeModeWrapper.observeDozeMode(),
                foregroundStateWrapper.observeForegroundState(),
                pollTimer,
            ) { display, doze, _, _ ->
                ComparableAppStatus(
                    batteryRestriction = batteryRestrictionWrapper.getState(),
                    screenOn = display.isOn,
                    userPresent = display.userPresent ?: false,
                    doze = doze,
                    standbyBucket = appStandbyBucketWrapper.getCurrentBucket(),
                    appImportance = appImportanceInfo.getAppImportance(),
                )
            }
            .distinctUntilChanged()
            .map { comparable ->
                AppStatus(
                    time = timeProvider.systemMillis(),
                    batteryRestriction = comparable.batteryRestriction,
                    screenOn = comparable.screenOn,
                    userPresent = comparable.userPresent,
                    doze = comparable.doze,
                    standbyBucket = comparable.standbyBucket,
                    appImportance = comparable.appImportance,
                )
            }

    /**
     * Holds every AppStatus field except time. Its data-class equality compares all six fields, so
     * a fresh timestamp cannot make a repeat look new.
     */
    data class ComparableAppStatus(
        val batteryRestriction: BatteryRestrictionState,
        val screenOn: Boolean,
        val userPresent: Boolean,
        val doze: Boolean,
        val standbyBucket: AppStandbyBucket,
        val appImportance: AppImportance,
    )
}
