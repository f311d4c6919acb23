/*
 * Watches the SDK's effective configuration and switches drive detection between the legacy and
 * unified modes. Each configuration value is reduced to a unified-enabled flag, and repeated flags
 * are dropped, so a switch runs only when the flag actually changes. Each switch runs under a
 * mutex, so two switches never overlap.
 */
package com.talvario.sdk.internal.udd

import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetector
import com.talvario.mobilesdk.fgs.tminternal.CmtFgs
import com.talvario.sdk.CLog
import com.talvario.sdk.internal.config.SdkConfiguration
import com.talvario.sdk.internal.config.ConfigurationPropertiesKt
import com.talvario.sdk.internal.udd.dd.DwDriveDetectionTriggers
import com.talvario.sdk.internal.udd.fgs.DwServiceManagerAccessor
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class DriveDetectorSelectorImpl @Inject constructor(
    private val serviceManagerAccessor: DwServiceManagerAccessor,
    private val dwLegacyTriggers: DwDriveDetectionTriggers,
    private val configuration: SdkConfiguration,
    private val uddAssemblyProvider: Provider<UddAssembly>,
): DriveDetectorSelector {
    /**
     * Turns the legacy triggers and service on first, then deinitializes the CmtDriveDetector and
     * CmtFgs objects that the unified mode uses.
     */
    private suspend fun switchToLegacy() {
        dwLegacyTriggers.enable()
        serviceManagerAccessor.startIfNeeded()
        CmtDriveDetector.deinitialize()
        CmtFgs.deinitialize()
    }

    private fun modeName(isUddEnabled: Boolean): String = if (isUddEnabled) "unified" else "legacy"

    /**
     * Stops the legacy triggers and service before running the unified assembly, which is fetched
     * through the Provider on every switch to unified.
     */
    private suspend fun switchToUdd() {
        dwLegacyTriggers.disable()
        serviceManagerAccessor.stop()
        uddAssemblyProvider.get().run()
    }

    private val mutex = Mutex()

    /**
     * Suspends for as long as the configuration flow is collected. collectLatest cancels an
     * unfinished update when a newer flag arrives.
     */
    override suspend fun run() {
        configuration
            .effectiveConfig
            .map { ConfigurationPropertiesKt.isUddEnabled(it) }
            .distinctUntilChanged()
            .collectLatest(::update)
    }

    private suspend fun update(uddEnabled: Boolean) {
        mutex.withLock {
            CLog.i(LOG_SOURCE, "Changing selected drive detector to ${modeName(uddEnabled)}")
            if(uddEnabled) switchToUdd() else switchToLegacy()
        }
    }

    companion object {
        private const val LOG_SOURCE = "DriveDetectorSelector"
    }
}
