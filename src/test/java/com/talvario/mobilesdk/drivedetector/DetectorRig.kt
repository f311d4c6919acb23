package com.talvario.mobilesdk.drivedetector

import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.LocationManager
import android.os.BatteryManager
import android.os.Looper
import android.provider.Settings
import androidx.work.testing.WorkManagerTestInitHelper
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.BootstrapStage
import com.talvario.mobilesdk.drivedetector.internal.di.DaggerDriveDetectorComponent
import com.talvario.mobilesdk.drivedetector.internal.di.DriveDetectorComponent
import com.talvario.mobilesdk.drivedetector.internal.geofence.dirtygeofencetracker.DirtyGeofenceTrackerModule
import com.talvario.mobilesdk.drivedetector.internal.geofence.dirtygeofencetracker.repository.DirtyGeofenceTrackerRepositoryImpl
import com.talvario.mobilesdk.drivedetector.internal.util.logging.AgeFormatterImpl
import com.talvario.mobilesdk.drivedetector.internal.util.logging.setLoggingAgeFormatter
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorConfiguration
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorSdkConfiguration
import com.talvario.mobilesdk.drivedetector.tminternal.DriveDetector
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProviderImpl
import com.talvario.mobilesdk.fgs.tminternal.CmtFgsManager
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import playservices.PlayServicesHost

/**
 * The device side of the detector tests: the SDK's configuration and FGS manager as the SDK would
 * pass them, the battery broadcast, and waiting on the main looper.
 */
open class DetectorRigDevice(val app: Application) {
    val effectiveConfig = MutableStateFlow<Map<String, Any>>(emptyMap())
    val fgsRequired = MutableStateFlow(false)

    val configuration = CmtDriveDetectorConfiguration(
        cmtFgsManager = object : CmtFgsManager {
            override val isRunning: Flow<Boolean> = fgsRequired
            override fun setRequired(required: Boolean) {
                fgsRequired.value = required
            }
        },
        sdkConfiguration = object : CmtDriveDetectorSdkConfiguration {
            override fun getEffectiveConfig(): Flow<Map<String, Any>> = this@DetectorRigDevice.effectiveConfig
        },
    )

    fun setBattery(level: Int, low: Boolean = level < 15) {
        app.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_BATTERY_LOW, low)
        )
    }

    protected open fun describe(): String = ""

    /**
     * Runs the main looper until [condition] holds, failing after [timeoutMillis].
     */
    fun await(what: String = "condition", timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what ${describe()}" }
            Thread.sleep(20)
        }
    }
}

/**
 * Builds the drive detector's object graph the way DdInitializer does and runs its bootstrapper in
 * a scope of the test. The detector starts as on a device whose geofence was planted before (its
 * dirty flag lives in a DataStore shared by the whole process).
 */
class DetectorRig(
    grantPermissions: Boolean = true,
    batteryLevel: Int = 80,
) : DetectorRigDevice(RuntimeEnvironment.getApplication()) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val component: DriveDetectorComponent

    init {
        PlayServicesHost.reset()
        // The manifest leaves WorkManager to the Application, which these tests do not use.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        Settings.Global.putInt(app.contentResolver, "boot_count", 1)
        setLoggingAgeFormatter(AgeFormatterImpl(TimeProviderImpl(app.contentResolver)))
        runBlocking { DirtyGeofenceTrackerRepositoryImpl(DirtyGeofenceTrackerModule.provideDataStore(app)).setDirty(false) }
        if (grantPermissions) {
            shadowOf(app).grantPermissions(*PERMISSIONS)
        }
        setBattery(batteryLevel)
        component = DaggerDriveDetectorComponent.builder().bindContext(app).build()
        scope.launch { component.bootstrapper().run() }
    }

    val state: DriveDetector.State
        get() = component.bootstrapper().state.value

    val stage: BootstrapStage
        get() = component.bootstrapper().stage.value

    override fun describe() = "(stage=$stage, state=$state)"

    fun initialize() {
        scope.launch { component.bootstrapper().initialize(configuration) }
    }

    /**
     * Waits until the detecting stage runs its state machine (events older than the running
     * state are ignored), then moves the clock past the state's start.
     */
    fun awaitDetecting() {
        @Suppress("UNCHECKED_CAST")
        val debugState = component.debugInfo().state as StateFlow<Map<String, Any>>
        await("detecting") { stage == BootstrapStage.Detecting && debugState.value["State"] != null }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
    }

    /**
     * Waits until the detector listens to the GPS provider, so a simulated fix reaches it.
     */
    fun awaitGpsRequested() {
        val locationManager = app.getSystemService(LocationManager::class.java)
        await("GPS request") { shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
    }

    fun close() {
        scope.cancel()
        PlayServicesHost.reset()
    }

    companion object {
        val PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.ACTIVITY_RECOGNITION,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.POST_NOTIFICATIONS,
        )
    }
}
