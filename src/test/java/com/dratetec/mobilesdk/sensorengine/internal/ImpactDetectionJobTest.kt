package com.dratetec.mobilesdk.sensorengine.internal

import android.app.Application
import app.events.ConfigStore
import app.events.EventFlowProvider
import app.events.SensorEngineImpactData
import app.sensor.FlowProviders
import app.sensor.ImpactEventForwarder
import app.sensor.ImpactPayloadBuilder
import app.sensor.SensorSession2
import app.sensor.StringFetcher
import app.sensor.TimingSource
import com.google.gson.Gson
import com.talvario.mobilesdk.crash.api.crashmanagement.model.Crash
import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager
import com.talvario.mobilesdk.crash.internal.CrashBackoffPolicy
import com.talvario.mobilesdk.crash.internal.ImpactReporterImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * An impact that the filter engine reports while impact collection is on (switched on by the session refresh
 * from the crash flag and the SDK configuration's crash-listener flag) becomes a flow of
 * SensorEngineImpactData payloads, with the engine's ticks, on the session's status flow (the engine's getStatusFlow),
 * which the crash module's impact reporter collects and uploads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImpactDetectionJobTest {
    @Volatile private var listener: ImpactEventForwarder? = null

    private inline fun <reified T> proxy(noinline answer: (String, Array<Any?>?) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args) } as T

    @Test
    fun filterEngineImpactReachesTheCrashReporter() = runBlocking {
        val dispatchers = proxy<FlowProviders> { _, _ -> Dispatchers.Default }
        val clock = proxy<TimingSource> { _, _ -> 100_000L }
        val ticks = object : StringFetcher {
            override suspend fun fetchValue(flag: Boolean, value: Int) = "ticks $flag $value"
        }
        val versions = object : ConfigStore {
            override fun getSettings() = mapOf("sensorflow" to "0.2.1")
            override fun putSetting(key: String, value: String) {}
        }
        val settings = EventFlowProvider { flowOf(mapOf("sensorflow_config_json" to "{\"a\":1}",
            "filterengine_crash_listener_enabled" to true, "phone_impact_duration_seconds" to 5)) }
        val session = SensorSession2({ MutableStateFlow(true) }, dispatchers, settings,
            proxy { name, args -> if (name == "setListeners") listener = args!![1] as ImpactEventForwarder? else null },
            proxy(), Gson(), proxy(), ImpactPayloadBuilder(ticks, clock, settings, versions), proxy(), proxy())

        // The crash module's impact reporter (the host) uploads what the engine's impact flow brings.
        val uploaded = CompletableDeferred<SensorEngineImpactData>()
        val crashes = object : CrashManager {
            override fun getCrashes() = emptyFlow<List<Crash>>()
            override suspend fun refresh() {}
        }
        val reporter = ImpactReporterImpl(session, { uploaded.complete(it) }, crashes, CrashBackoffPolicy())
        val reporting = launch(Dispatchers.Default) { reporter.run() }
        val collecting = launch(Dispatchers.Default) { session.refresh() }
        withTimeout(5_000) { while (listener == null || session.eventChannel.subscriptionCount.value == 0) delay(10) }
        listener!!.onPhoneImpactEvent("""{"planar_magnitude":3.5,"duration_ms":120,"guid":42,"seconds_ago":25,"phone_ts":99000,"version":"v1"}""")
        val impact = withTimeout(5_000) { uploaded.await() }
        collecting.cancel()
        reporting.cancel()

        assertEquals(0, impact.sequence)
        assertEquals(42L, impact.phoneImpactId)
        assertEquals(3.5, impact.planarMagnitude, 0.0)
        // the first fetch is marked active and reaches back past the impact by one check period
        assertEquals("ticks true 30", impact.ticks)
        assertEquals("{\"a\":1}", impact.sensorFlowConfig)
        assertEquals("0.2.1", impact.sensorFlowVersion)
        assertEquals("phone", impact.impactSource)
    }
}
