package com.talvario.mobilesdk.drivedetector.tminternal

import com.talvario.mobilesdk.drivedetector.internal.init.DdInitializer

/**
 * preInitialize must run first. Every other member fails while the initializer is not yet set.
 */
object CmtDriveDetector {
    private lateinit var initializer: DdInitializer

    /**
     * Suspends until the detector is deinitialized.
     */
    suspend fun deinitialize() {
        initializer.deinitialize()
    }

    val debugInfo: DebugInfoSource
        get() = initializer.debugInfo

    val diagnosticEventSource: DiagnosticEventSource
        get() = initializer.diagnosticEventSource

    val driveDetector: DriveDetector
        get() = initializer.driveDetector

    /**
     * Uses the same pass-through as deinitialize, and the initializer must already be set.
     */
    suspend fun initialize(configuration: CmtDriveDetectorConfiguration) {
        initializer.initialize(configuration)
    }

    /**
     * Replaces any earlier initializer, and all later calls use the new one.
     */
    internal fun preInitialize(initializer: DdInitializer) {
        this.initializer = initializer
    }
}
