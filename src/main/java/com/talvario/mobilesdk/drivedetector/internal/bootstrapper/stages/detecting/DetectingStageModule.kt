/*
 * Wires the detecting stage's dependencies. Three abstract bindings map DetectingStageImpl,
 * DriveDetectorHandlerProvider and RestartManagerImpl to the interfaces the stage asks for. The
 * companion supplies two values read out of configuration objects. Every binding and provider is
 * marked DetectingStageScoped, which ties it to the detecting stage's scope.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting

import com.talvario.mobilesdk.drivedetector.internal.restart.RestartManager
import com.talvario.mobilesdk.drivedetector.internal.restart.RestartManagerImpl
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot
import com.talvario.mobilesdk.drivedetector.internal.util.DriveDetectorHandlerProvider
import com.talvario.mobilesdk.drivedetector.internal.util.HandlerProvider
import com.talvario.mobilesdk.drivedetector.internal.util.LocationThresholds
import com.talvario.mobilesdk.drivedetector.internal.util.locationThresholds
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorConfiguration
import com.talvario.mobilesdk.drivedetector.tminternal.SuspendedMode

internal abstract class DetectingStageModule {

    @DetectingStageScoped
    abstract fun bindDetectingStage(detectingStage: DetectingStageImpl): DetectingStage

    @DetectingStageScoped
    abstract fun bindHandlerProvider(handlerProvider: DriveDetectorHandlerProvider): HandlerProvider

    @DetectingStageScoped
    abstract fun bindRestartManager(restartManager: RestartManagerImpl): RestartManager

    companion object {
        /**
         * Hands out the suspendedMode already held by the detector configuration, exposed under
         * the SuspendedMode type.
         */
        @DetectingStageScoped
        fun provideDrivePrevention(configuration: CmtDriveDetectorConfiguration): SuspendedMode {
            return configuration.suspendedMode
        }

        /**
         * Takes the thresholds from the SDK configuration inside the snapshot, so stage code gets
         * LocationThresholds without depending on the whole snapshot.
         */
        @DetectingStageScoped
        fun provideLocationThresholds(config: ConfigurationSnapshot): LocationThresholds {
            return config.sdkConfiguration.locationThresholds
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class StageScope
}
