/*
 * Runs the recording starter once per case against stubbed events, states and dispatchers, then
 * reads the Bluetooth wakeup receiver's enabled setting from the package manager the starter was
 * given. The config map arrives through the event stub and the mode's wakeup flag through the
 * state stub, so each assertion pairs one config with one flag. The setting lives in the sandbox's
 * package manager, so each read shows what the latest run left.
 */
package com.dratetec.mobilesdk.sensorengine.internal.wakeup

import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import app.events.EventFlowProvider
import app.events.TripRecordingState
import app.sensor.ActivityStateFlag
import app.sensor.ConfiguredMode
import app.sensor.ConfiguredState
import app.sensor.DrivingState2
import app.sensor.FlowProviders
import app.sensor.LocationRequest2
import app.sensor.ModeConfigParams
import app.sensor.RecordingStarter
import app.sensor.RequestedMode
import app.sensor.StateConfigParams
import app.sensor.StateHolder
import app.sensor.StateTransition
import com.dratetec.mobilesdk.sensorengine.internal.LocationAuthorizationStatus
import com.dratetec.mobilesdk.sensorengine.internal.UploaderSchedulerTrigger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The Bluetooth wakeup receiver is switched on only while the SDK configuration allows it
 * (bluetooth on, not always foreground) and the current mode uses wakeup.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BluetoothWakeupJobTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The receiver whose enabled setting the starter changes and the test reads back.
     */
    private val receiver = ComponentName(context, WakeupBluetoothConnectivityReceiver::class.java)

    /**
     * A configured UBI driving state; only the mode's wakeup flag differs between cases.
     */
    private fun stateUsingWakeup(usesWakeup: Boolean): ConfiguredState {
        val mode = ModeConfigParams(ActivityStateFlag.UBI as RequestedMode, TripRecordingState(true, true), LocationAuthorizationStatus.LOCATION_AUTHORIZED_ALWAYS, false)
        val params = StateConfigParams(
            StateTransition(DrivingState2.UBI_DRIVING, "t", UploaderSchedulerTrigger.NONE),
            ConfiguredMode("UBI", mode, emptyFlow<Any>(), usesWakeup),
            LocationRequest2(false),
        )
        return ConfiguredState("UBI_DRIVING", emptySet<Any>(), emptySet<Any>(), params, true, true, false, { _: Any? -> null })
    }

    private fun runStarter(config: Map<String, Any>, usesWakeup: Boolean): Int {
        // Emits the one config map once and then completes.
        val events = object : EventFlowProvider { override fun observeEvents(): Flow<*> = flowOf(config) }
        val states = object : StateHolder {
            // Flow and current state give the same state, whatever tag is asked for.
            override fun getFlow(tag: String): Flow<ConfiguredState> = flowOf(stateUsingWakeup(usesWakeup))
            override fun getState(): ConfiguredState = stateUsingWakeup(usesWakeup)
            override fun setMode(mode: RequestedMode) {}
        }
        val dispatchers = object : FlowProviders {
            // Unconfined dispatchers start whatever the starter launches at once on the calling
            // thread rather than on a pool.
            override fun getSdkDispatcher(): CoroutineDispatcher = Dispatchers.Unconfined
            override fun getSensorDispatcher(): CoroutineDispatcher = Dispatchers.Unconfined
            override fun getBackgroundDispatcher(): CoroutineDispatcher = Dispatchers.Unconfined
            override fun getMainDispatcher(): CoroutineDispatcher = Dispatchers.Unconfined
            override fun getDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Unconfined
            override fun getIoDispatcher(): CoroutineDispatcher = Dispatchers.Unconfined
        }
        // Built with the same package manager that runStarter reads afterwards.
        val starter = RecordingStarter(dispatchers, events, states, context, context.packageManager)
        // runBlocking returns only after run has finished.
        runBlocking { (starter as app.sensor.SuspendAction3).run() }
        // Gives one of the PackageManager COMPONENT_ENABLED_STATE_ values.
        return context.packageManager.getComponentEnabledSetting(receiver)
    }

    @Test
    fun receiverFollowsConfigurationAndMode() {
        // Bluetooth wakeup on and always-foreground off: the only config shown to allow the
        // receiver.
        val allowed = mapOf("wakeup_bluetooth_connectivity" to true, "wakeup_always_foreground" to false)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, runStarter(allowed, usesWakeup = true))
        // Same config, but the mode does not use wakeup: the receiver the previous run enabled is
        // switched off again.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, runStarter(allowed, usesWakeup = false))
        // Without the always-foreground key the configuration counts as always foreground: no wakeup.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, runStarter(mapOf("wakeup_bluetooth_connectivity" to true), usesWakeup = true))
    }
}
