/*
 * Publishes a reflection proxy as the engine component before each test and removes it afterwards,
 * then calls the receivers' onReceive directly. Three of the proxy's getters return stubs that
 * append to calls; every other method returns null. Each test compares calls, in order, with what
 * the receiver should have reached.
 */
package com.dratetec.mobilesdk.sensorengine.internal.wakeup

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.sensor.AppComponents
import app.sensor.Controller
import app.sensor.EngineHolder
import app.sensor.SessionControl
import app.sensor.StateSource
import com.dratetec.mobilesdk.sensorengine.internal.WakeupSignal
import com.dratetec.mobilesdk.sensorengine.internal.service.RecordingServiceStarterReceiver
import com.dratetec.mobilesdk.sensorengine.internal.util.StartReceiver
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * The wakeup, service-start and location-stop receivers hand their broadcast to the
 * published engine component (and do nothing while none is published). EngineRecordingJobTest
 * sends the broadcasts that reach the engine's real graph; the geofence-exit wakeup and the location stop
 * are checked only there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EngineReceiversJobTest {
    /**
     * JUnit makes a new instance per test, so each test starts with an empty list.
     */
    private val calls = mutableListOf<String>()
    private val context get() = ApplicationProvider.getApplicationContext<android.content.Context>()

    /**
     * Dispatches on the method name alone, making a new stub object on each call.
     */
    private val component = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppComponents::class.java)) { _, m, _ ->
        when (m.name) {
            "getTimerService" -> object : StateSource {
                override fun onTrigger(trigger: WakeupSignal) { calls += "trigger $trigger" }
                override fun observeState() = emptyFlow<Any>()
            }
            "getStateMachine" -> object : SessionControl {
                override fun startForeground(immediate: Boolean) {}
                override fun stopForeground() {}
                override fun cancelPendingStart() { calls += "pending start cancelled" }
            }
            "getEventQueue" -> object : Controller {
                override fun start() { calls += "service start" }
                override fun stop() {}
                override fun pause() {}
                override fun resume() {}
                override fun release() {}
            }
            else -> null
        }
    } as AppComponents

    /**
     * The holder outlives this instance, so the proxy is set before every test.
     */
    @Before fun publish() { EngineHolder.component = component }
    /**
     * Clearing keeps the proxy from reaching later tests in the same sandbox.
     */
    @After fun clear() { EngineHolder.component = null }

    @Test
    fun onlyAConnectedHeadsetWakesTheEngine() {
        val action = "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED"
        // State 0 is the platform's disconnected value: no trigger.
        WakeupBluetoothConnectivityReceiver().onReceive(context, Intent(action).putExtra("android.bluetooth.profile.extra.STATE", 0))
        // Any other action is ignored.
        WakeupBluetoothConnectivityReceiver().onReceive(context, Intent("other"))
        assertEquals(emptyList<String>(), calls)
        // State 2, the platform's connected value, sends one BLUETOOTH_CONNECT trigger.
        WakeupBluetoothConnectivityReceiver().onReceive(context, Intent(action).putExtra("android.bluetooth.profile.extra.STATE", 2))
        assertEquals(listOf("trigger BLUETOOTH_CONNECT"), calls)
    }

    @Test
    fun serviceStarterActivatesTheStateMachineThenStartsTheService() {
        RecordingServiceStarterReceiver().onReceive(context, Intent())
        // Order matters: the pending start is cancelled before the service start.
        assertEquals(listOf("pending start cancelled", "service start"), calls)
    }

    @Test
    fun nothingHappensWithoutAComponent() {
        // Unpublishes within the test; the @After call then only sets null again.
        clear()
        StartReceiver().onReceive(context, Intent())
        WakeupGeofenceReceiver().onReceive(context, Intent())
        RecordingServiceStarterReceiver().onReceive(context, Intent())
        // None of the three receivers reached a stub.
        assertEquals(emptyList<String>(), calls)
    }
}
