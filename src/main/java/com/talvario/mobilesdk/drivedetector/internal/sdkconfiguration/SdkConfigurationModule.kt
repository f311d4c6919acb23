/*
 * Dagger bindings for the battery-check stage scope: one binds a reporter implementation to its
 * interface, and one pulls the SDK configuration out of the drive detector configuration.
 */
package com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.batterycheck.BatteryCheckStageScoped
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorConfiguration
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorSdkConfiguration
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
internal abstract class SdkConfigurationModule {
    @BatteryCheckStageScoped
    @Binds
    abstract fun ConfigurationDiagnosticReporterImpl.bindConfigurationReporter(): ConfigurationReporter

    companion object {
        @BatteryCheckStageScoped
        @Provides
        fun provideSdkConfiguration(configuration: CmtDriveDetectorConfiguration): CmtDriveDetectorSdkConfiguration {
            // Exposes only the nested sdkConfiguration, so consumers inject it without depending
            // on the whole configuration.
            return configuration.sdkConfiguration
        }
    }
}
