/*
 * Dagger module that binds the unified drive detection interfaces to their implementations.
 * ConfigurationWrapperImpl is bound to both the drive detector configuration and the foreground
 * service configuration. The companion object supplies the diagnostic event source and the drive
 * detector, both read from CmtDriveDetector, so code can inject them instead of calling that
 * object directly.
 */
package com.talvario.sdk.internal.udd

import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetector
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorSdkConfiguration
import com.talvario.mobilesdk.drivedetector.tminternal.DiagnosticEventSource
import com.talvario.mobilesdk.drivedetector.tminternal.DriveDetector
import com.talvario.mobilesdk.drivedetector.tminternal.SuspendedMode
import com.talvario.mobilesdk.fgs.tminternal.CmtFgsSdkConfiguration
import com.talvario.sdk.TelematicsManagerAccessorFactory
import com.talvario.sdk.internal.udd.dd.DwDriveDetectionTriggers
import com.talvario.sdk.internal.udd.dd.DwDriveDetectionTriggersImpl
import com.talvario.sdk.internal.udd.dd.TelematicsManagerCoordinatorImpl
import com.talvario.sdk.internal.udd.dd.suspended.DwSuspendedMode
import com.talvario.sdk.internal.udd.fgs.ServiceStateMapper
import com.talvario.sdk.internal.udd.fgs.ServiceStateMapperImpl
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
internal abstract class UddModule {
    @Binds abstract fun bindUddAssembly(impl: UddAssemblyImpl): UddAssembly
    @Binds abstract fun bindSuspendedMode(impl: DwSuspendedMode): SuspendedMode
    @Binds abstract fun bindDriveDetectorSelector(impl: DriveDetectorSelectorImpl): DriveDetectorSelector
    @Binds abstract fun bindUddTelematicsManagerAccessorFactory(impl: TelematicsManagerAccessorFactory): TelematicsManagerCoordinatorImpl.TelematicsManagerAccessor.Factory
    @Binds abstract fun bindServiceStateMapper(impl: ServiceStateMapperImpl): ServiceStateMapper
    /**
     * The same implementation type serves both configuration interfaces, here and on the next
     * line.
     */
    @Binds abstract fun bindCmtDriveDetectorSdkConfiguration(impl: ConfigurationWrapperImpl): CmtDriveDetectorSdkConfiguration
    @Binds abstract fun bindCmtFgsSdkConfiguration(impl: ConfigurationWrapperImpl): CmtFgsSdkConfiguration
    @Binds abstract fun bindDwDriveDetectionTriggers(impl: DwDriveDetectionTriggersImpl): DwDriveDetectionTriggers

    companion object {
        @Provides @JvmName("provideDiagnosticEventSource\$core_release") internal fun provideDiagnosticEventSource(): DiagnosticEventSource = CmtDriveDetector.diagnosticEventSource
        /**
         * This provider has no scope annotation, so CmtDriveDetector.driveDetector is read again
         * on every injection.
         */
        @Provides @JvmName("provideDriveDetector\$core_release") internal fun provideDriveDetector(): DriveDetector = CmtDriveDetector.driveDetector
    }
}
