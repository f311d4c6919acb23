/*
 * Watches the crash list and, for each crash, repeatedly tries to upload the device's last known
 * location until an upload succeeds or the crash's confirmation end time passes. Each new list
 * emitted to collectLatest cancels the loops of the previous list, then one loop per crash is
 * launched on the main dispatcher. An attempt needs fine location permission, a started or resumed
 * lifecycle and a non-null last location. A successful report is followed by a repository refresh,
 * and both steps are retried with the configured policy.
 */
package com.talvario.mobilesdk.crash.internal

import android.Manifest
import androidx.lifecycle.Lifecycle
import com.talvario.mobilesdk.crash.api.crashmanagement.model.LatLng
import com.talvario.mobilesdk.util.internal.Clocks
import com.talvario.mobilesdk.util.internal.Dispatchers
import com.talvario.mobilesdk.util.internal.retryWith
import java.time.ZonedDateTime
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CrashLocationReporterImpl(
    private val crashRepository: CrashRepository,
    private val clocks: Clocks,
    private val lifecycle: Lifecycle,
    private val permissionChecker: PermissionChecker,
    private val currentLocation: LastLocationSource,
    private val crashLocationRepository: CrashLocationReporter,
    private val dispatchers: Dispatchers,
    private val retryConfiguration: CrashRetryBackoff
) : CrashStateRefresher {
    companion object {
        private const val TAG = "CrashLocationReporter"
    }

    /**
     * Only STARTED and RESUMED count as foreground; the when covers every Lifecycle.State, so it
     * needs no else branch.
     */
    private fun isAppInForeground(): Boolean {
        return when (lifecycle.currentState) {
            Lifecycle.State.STARTED, Lifecycle.State.RESUMED -> true
            Lifecycle.State.INITIALIZED, Lifecycle.State.CREATED, Lifecycle.State.DESTROYED -> false
        }
    }

    private fun hasLocationPermission(): Boolean {
        return permissionChecker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override suspend fun refreshCrashState() {
        // Each new crash list replaces the previous one; one upload loop is launched per crash.
        crashRepository.observeCrashList().collectLatest { crashes ->
            withContext(dispatchers.main()) {
                // The launched loops are children of the withContext scope, so withContext waits
                // for all of them, and a newer crash list cancels them together.
                crashes.forEach { crash ->
                    launch {
                        runUntilConfirmationEndTime(crash)
                    }
                }
            }
        }
    }

    private suspend fun runUntilConfirmationEndTime(crash: InternalCrash) {
        logUploadMessage(crash, "Crash location upload started")
        // Time comes from the injected clock; a crash whose end time has already passed gets no
        // attempt, only the start and finish log entries.
        while (ZonedDateTime.now(clocks.clock()) < crash.confirmationEndTimeValue) {
            if (reportLocation(crash)) {
                break
            }
            // A failed attempt waits one second before the next; cancelling the collector also
            // interrupts this delay.
            delay(1.toDuration(DurationUnit.SECONDS))
        }
        logUploadMessage(crash, "Crash location upload finished")
    }

    private fun logUploadMessage(crash: InternalCrash, message: String) {
        CrashLogger.INSTANCE.logInfo(
            TAG,
            message,
            mapOf(
                "crashId" to crash.crashIdValue,
                "confirmationEndTime" to crash.confirmationEndTimeValue.toString(),
                "isForeground" to isAppInForeground().toString(),
                "hasLocationPermission" to hasLocationPermission().toString()
            ),
            null,
        )
    }

    /**
     * Returns true if the location was uploaded.
     */
    private suspend fun reportLocation(crash: InternalCrash): Boolean {
        // Missing permission or background state fail without logging; the outer loop checks again
        // a second later.
        if (!hasLocationPermission()) {
            return false
        }

        if (!isAppInForeground()) {
            return false
        }

        CrashLogger.INSTANCE.logInfo(TAG, "Crash location uploading", emptyMap(), null)
        val location = currentLocation.getLastLocation()
        if (location == null) {
            CrashLogger.INSTANCE.logWarning(TAG, "Crash location is null", emptyMap(), null)
            return false
        }
        return upload(crash, location)
    }

    private suspend fun upload(crash: InternalCrash, latLng: LatLng): Boolean {
        try {
            retryWith(retryConfiguration.retryPolicy()) {
                crashLocationRepository.reportLocation(crash, latLng)
            }
            // The refresh runs only after the location report succeeds; if it fails, the whole
            // attempt counts as failed and the location may be reported again.
            retryWith(retryConfiguration.retryPolicy()) {
                crashRepository.refresh()
            }
        } catch (t: Throwable) {
            // A failure from either step, after its retries, lands here and returns false, so the
            // loop keeps trying until the end time.
            CrashLogger.INSTANCE.logWarning(TAG, "Crash location upload failed", emptyMap(), t)
            return false
        }
        return true
    }
}
