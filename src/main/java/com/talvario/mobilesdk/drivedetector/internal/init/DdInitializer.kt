/*
 * Holds the single library-wide dependency graph and hands out its entry points. kickoff builds
 * the graph once from a Context, sets a logging age formatter backed by the time provider, starts
 * the bootstrapper's run in the background and passes this object to
 * CmtDriveDetector.preInitialize. initialize, deinitialize and every accessor delegate to the
 * built component, so kickoff must come first.
 */
package com.talvario.mobilesdk.drivedetector.internal.init

import android.content.Context

import com.talvario.mobilesdk.drivedetector.internal.datasources.bluetooth.BluetoothReceiver
import com.talvario.mobilesdk.drivedetector.internal.datasources.boot.BootReceiver
import com.talvario.mobilesdk.drivedetector.internal.datasources.datacleared.DataClearedReceiver
import com.talvario.mobilesdk.drivedetector.internal.datasources.geofence.GeofenceReceiver
import com.talvario.mobilesdk.drivedetector.internal.datasources.uat.UatReceiver
import com.talvario.mobilesdk.drivedetector.internal.di.DaggerDriveDetectorComponent
import com.talvario.mobilesdk.drivedetector.internal.di.DriveDetectorComponent
import com.talvario.mobilesdk.drivedetector.internal.util.logging.AgeFormatterImpl
import com.talvario.mobilesdk.drivedetector.internal.util.logging.setLoggingAgeFormatter
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetector
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorConfiguration
import com.talvario.mobilesdk.drivedetector.tminternal.DebugInfoSource
import com.talvario.mobilesdk.drivedetector.tminternal.DiagnosticEventSource
import com.talvario.mobilesdk.drivedetector.tminternal.DriveDetector
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProviderImpl

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal object DdInitializer {

    /**
     * Do unsafe kickoff. Be sure to call kickoff before accessing any
     * other instruments
     *
     * @param context - context to unsafe kickoff all library subsystems
     */
    fun kickoff(context: Context) {
        // The lateinit check makes later kickoff calls do nothing, even with another Context: the
        // first graph is kept and no second bootstrapper run starts.
        if (!this::component.isInitialized) {
            val timeProvider = TimeProviderImpl(context.contentResolver)
            setLoggingAgeFormatter(
                AgeFormatterImpl(timeProvider)
            )

            // component is assigned before the launch and preInitialize below, because the
            // coroutine and every accessor read it.
            component = DaggerDriveDetectorComponent.builder()
                .bindContext(context)
                .build()

            // launch returns at once and kickoff does not wait, so initialize may be called while
            // run is still in progress.
            GlobalScope.launch {
                component.bootstrapper().run()
            }
            CmtDriveDetector.preInitialize(this)
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if kickoff has not run, as does every getter
     * below.
     */
    suspend fun initialize(configuration: CmtDriveDetectorConfiguration) {
        component.bootstrapper().initialize(configuration)
    }

    suspend fun deinitialize() {
        component.bootstrapper().deinitialize()
    }

    /**
     * Each read asks the component again; whether the same instance comes back depends on the
     * component's scoping.
     */
    val driveDetector: DriveDetector
        get() = component.driveDetector()

    val debugInfo: DebugInfoSource
        get() = component.debugInfo()

    val diagnosticEventSource: DiagnosticEventSource
        get() = component.diagnosticEventSource()

    val bootReceiver: BootReceiver
        get() = component.bootReceiver()

    val bluetoothReceiver: BluetoothReceiver
        get() = component.bluetoothReceiver()

    val uatReceiver: UatReceiver
        get() = component.uatReceiver()

    val geofenceReceiver: GeofenceReceiver
        get() = component.geofenceReceiver()

    val dataClearedReceiver: DataClearedReceiver
        get() = component.dataClearedReceiver()

    /**
     * Assigned only inside kickoff.
     */
    private lateinit var component: DriveDetectorComponent
}
