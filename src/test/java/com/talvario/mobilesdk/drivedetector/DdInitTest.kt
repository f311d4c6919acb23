/*
 * Runs the detector through its process-level entry points rather than a test-built object graph.
 * Robolectric creates the DdInit provider, and the CmtDriveDetector facade then initializes and
 * deinitializes the detector. The bootstrap stage is read from the facade's debug state map under
 * the "BootstrapStage" key. Each step is also checked through the enabled setting of the
 * UatBroadcastReceiver component: default before initialize, enabled after it, and disabled after
 * deinitialize. DetectorRigDevice is used instead of DetectorRig because the provider builds the
 * detector here; the rig only supplies the configuration, the battery broadcast and the looper
 * waits.
 */
package com.talvario.mobilesdk.drivedetector

import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import androidx.work.testing.WorkManagerTestInitHelper
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.BootstrapStage
import com.talvario.mobilesdk.drivedetector.internal.datasources.boot.BootBroadcastReceiver
import com.talvario.mobilesdk.drivedetector.internal.datasources.uat.UatBroadcastReceiver
import com.talvario.mobilesdk.drivedetector.internal.init.DdInit
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetector
import com.talvario.mobilesdk.drivedetector.tminternal.DriveDetector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The manifest's DdInit provider starts the detector at process start, and the
 * CmtDriveDetector facade initializes it (switching its manifest components on) and deinitializes
 * it again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DdInitTest {

    @Test
    fun providerStartsTheDetectorAndTheFacadeSwitchesItOnAndOff() {
        val app = RuntimeEnvironment.getApplication()
        // The app's Application initializes WorkManager; this test runs without it.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // The same Settings.Global value that DetectorRig writes before it builds its graph.
        Settings.Global.putInt(app.contentResolver, "boot_count", 1)
        // The same permission set the rig tests grant, so the permission check can pass.
        shadowOf(app).grantPermissions(*DetectorRig.PERMISSIONS)
        val rig = DetectorRigDevice(app)
        // 80 is not under 15, so the battery is reported as not low and the battery check can
        // pass.
        rig.setBattery(80)

        // Android creates manifest providers at process start; Robolectric does so on request.
        Robolectric.setupContentProvider(DdInit::class.java)

        // The debug state is exposed loosely typed, so the unchecked cast only fails when a value
        // is read with the wrong type.
        @Suppress("UNCHECKED_CAST")
        val debugState = CmtDriveDetector.debugInfo.state as StateFlow<Map<String, Any>>
        rig.await("init wait") { debugState.value["BootstrapStage"] == BootstrapStage.InitWait }
        // Before initialize, the facade reports the same initial state as a test-built rig.
        assertEquals(DriveDetector.State.On.NotDriving("Init"), (CmtDriveDetector.driveDetector.state as StateFlow<*>).value)

        val uat = ComponentName(app, UatBroadcastReceiver::class.java)
        // DEFAULT means nothing has switched the receiver yet, so the manifest's own setting
        // applies.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, app.packageManager.getComponentEnabledSetting(uat))

        // initialize is a suspending call; runBlocking waits for it before the stage is polled.
        runBlocking { CmtDriveDetector.initialize(rig.configuration) }
        rig.await("detecting") { debugState.value["BootstrapStage"] == BootstrapStage.Detecting }
        // Initializing switches the manifest receiver on explicitly.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.packageManager.getComponentEnabledSetting(uat))
        // The boot receiver hands the broadcast to the running detector without failing.
        BootBroadcastReceiver().onReceive(app, null)

        // Switching the component off is awaited by polling, not asserted at once.
        runBlocking { CmtDriveDetector.deinitialize() }
        rig.await("components off") {
            app.packageManager.getComponentEnabledSetting(uat) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        }
        // After deinitialize the bootstrapper is back at its first stage, ready to be initialized
        // again.
        assertEquals(BootstrapStage.InitWait, debugState.value["BootstrapStage"])
    }
}
