/*
 * Walks a DetectorRig through the bootstrapper's stages and polls its stage and state. Before
 * initialize the rig waits at InitWait with state NotDriving("Init"), and after initialize it
 * reaches Detecting. A battery level of 5 holds it at BatteryCheck until the battery is raised,
 * and withheld permissions hold it at PermissionCheck. Each test stores its rig in the field so
 * that tearDown can close it, which cancels the rig's coroutine scope.
 */
package com.talvario.mobilesdk.drivedetector

import android.app.Application
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.BootstrapStage
import com.talvario.mobilesdk.drivedetector.tminternal.DriveDetector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The staged bootstrap (init wait, battery check, permission check, detecting).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BootstrapStagesTest {
    /**
     * Nullable, so tearDown skips the close when a test fails before its rig is assigned.
     */
    private var rig: DetectorRig? = null

    @After
    fun tearDown() {
        rig?.close()
    }

    @Test
    fun waitsForInitializeThenRunsUpToDetecting() {
        val rig = DetectorRig().also { rig = it }
        rig.await("init wait") { rig.stage == BootstrapStage.InitWait }
        assertEquals(DriveDetector.State.On.NotDriving("Init"), rig.state)

        rig.initialize()
        rig.await("detecting") { rig.stage == BootstrapStage.Detecting }
    }

    @Test
    fun lowBatteryHoldsTheBatteryCheckUntilCharged() {
        // Level 5 is under 15, so setBattery also sets the low-battery extra to true.
        val rig = DetectorRig(batteryLevel = 5).also { rig = it }
        rig.initialize()
        rig.await("battery check") { rig.stage == BootstrapStage.BatteryCheck }
        // The sleep gives a held stage time to move on if it were going to. await { true } then
        // idles the main looper once and returns, so pending work has landed before the stage is
        // asserted.
        Thread.sleep(300)
        rig.await { true }
        assertEquals(BootstrapStage.BatteryCheck, rig.stage)

        // 60 is not under 15, so the new sticky broadcast reports the battery as not low.
        rig.setBattery(60)
        rig.await("detecting") { rig.stage == BootstrapStage.Detecting }
    }

    @Test
    fun missingLocationPermissionHoldsThePermissionCheck() {
        // No permissions are granted to the application, so PermissionCheck cannot pass.
        val rig = DetectorRig(grantPermissions = false).also { rig = it }
        rig.initialize()
        rig.await("permission check") { rig.stage == BootstrapStage.PermissionCheck }
        Thread.sleep(300)
        rig.await { true }
        assertEquals(BootstrapStage.PermissionCheck, rig.stage)
    }
}
