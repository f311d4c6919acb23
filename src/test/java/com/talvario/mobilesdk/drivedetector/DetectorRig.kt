package com.talvario.mobilesdk.drivedetector

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.provider.Settings
import androidx.work.Configuration
import androidx.work.WorkManager
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.BootstrapStage
import com.talvario.mobilesdk.drivedetector.internal.di.DaggerDriveDetectorComponent
import com.talvario.mobilesdk.drivedetector.internal.di.DriveDetectorComponent
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorConfiguration
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorSdkConfiguration
import com.talvario.mobilesdk.drivedetector.tminternal.DriveDetector
import com.talvario.mobilesdk.fgs.tminternal.CmtFgsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
 * a scope of the test.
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
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
        Settings.Global.putInt(app.contentResolver, "boot_count", 1)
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
