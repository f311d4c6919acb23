package com.talvario.mobilesdk.drivedetector

import android.app.Application
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.BootstrapStage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * While the battery is low the detector waits in the battery check and has WorkManager wake
 * it once the device charges or the battery is no longer low.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BatteryWakeupTest {
    private lateinit var rig: DetectorRig

    @After
    fun tearDown() {
        if (::rig.isInitialized) rig.close()
    }

    private fun wakeups(name: String) =
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork(name).get()

    @Test
    fun lowBatterySchedulesTheWakeupAndRecoveryCancelsIt() {
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication())
        rig = DetectorRig(batteryLevel = 5)
        rig.initialize()
        rig.await("wakeup scheduled") { wakeups("NominalBatteryWakeupTrigger").isNotEmpty() }
        assertEquals(BootstrapStage.BatteryCheck, rig.stage)
        assertEquals(WorkInfo.State.ENQUEUED, wakeups("ChargingWakeupTrigger").first().state)

        // The trigger runs once its constraint is met; it only wakes the process.
        val nominal = wakeups("NominalBatteryWakeupTrigger").first()
        WorkManagerTestInitHelper.getTestDriver(RuntimeEnvironment.getApplication())!!.setAllConstraintsMet(nominal.id)
        assertEquals(WorkInfo.State.SUCCEEDED, wakeups("NominalBatteryWakeupTrigger").first { it.id == nominal.id }.state)

        rig.setBattery(70)
        rig.await("detecting") { rig.stage == BootstrapStage.Detecting }
        rig.await("wakeups cancelled") {
            wakeups("ChargingWakeupTrigger").all { it.state == WorkInfo.State.CANCELLED }
        }
    }
}
