/*
 * Tests the sensor pipeline through Robolectric's shadow SensorManager, with proxies for the
 * engine's collaborators. The first test builds the collector manager and processing chain as the
 * graph does, runs PipelineRunner.execute for a driving state, injects one accelerometer event and
 * expects one submitted sample. The second feeds a location fix through the timestamp stage and
 * checks its wall-clock time. The third cancels a state applier while it reports sensors and
 * expects no collector to be configured.
 */
package app.sensor

import android.app.Application
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import app.events.EventFlowProvider
import app.events.OneCmtMode
import app.events.TripRecordingState
import app.events.UploadConfiguration
import com.dratetec.mobilesdk.sensorengine.internal.LocationAuthorizationStatus
import com.dratetec.mobilesdk.sensorengine.internal.NetworkType
import com.dratetec.mobilesdk.sensorengine.internal.PipelineConfig
import com.dratetec.mobilesdk.sensorengine.internal.SinkMode
import com.dratetec.mobilesdk.sensorengine.internal.UploaderSchedulerTrigger
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData
import com.dratetec.mobilesdk.sensorengineinterface.internal.SensorEnginePlaybackMode
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/**
 * Sensor pipeline: the pipeline runner hands a driving state's configurations to the engine's
 * collectors and processors; only the collectors the state configures sample, and their samples
 * pass the processing chain into the filter engine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SensorPipelineJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Synchronized because submitSamples is called on Default-dispatcher threads while the test
     * thread reads the list.
     */
    private val submitted = java.util.Collections.synchronizedList(mutableListOf<List<Float>>())

    /** Answers every call with a neutral value; the filter engine records the samples it is given. */
    private inline fun <reified T> stub(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
        if (m.name == "submitSamples") submitted += (args!![2] as FloatArray).toList()
        // Primitive return types get a value, because a proxy that returns null for a primitive
        // return type throws NullPointerException.
        when {
            args?.lastOrNull() is Continuation<*> -> Unit
            m.returnType == java.lang.Long.TYPE -> 1_000L
            m.returnType == Integer.TYPE -> 0
            m.returnType == java.lang.Boolean.TYPE -> false
            m.returnType == kotlinx.coroutines.CoroutineDispatcher::class.java -> Dispatchers.Default
            else -> null
        }
    } as T

    @Test
    fun aDrivingStateStartsItsCollectorsIntoTheFilterEngine() = runBlocking {
        // Registers an accelerometer and a linear-acceleration sensor so their collectors can find
        // them.
        val sensorManager = app.getSystemService(SensorManager::class.java)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensorManager).addSensor(accelerometer)
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION))
        // Runs the processing stages on real threads.
        val scope = CoroutineScope(Dispatchers.Default)
        val sensors = SensorFlowSource(sensorManager, HandlerProviderImpl(), EventFlowProvider { emptyFlow<Any>() })
        val userAcceleration = UserAccelerationCollector(sensors, SensorEventConverter(), stub<TimeProvider>())
        // Every remaining collector slot gets the same user-acceleration collector.
        val others = dagger.internal.Provider<Any> { userAcceleration }
        // The graph's accelerometer collector (ServiceFactory6 29); the other collector slots give the user-acceleration collector.
        val collectors = CollectorManager::class.java.constructors.single().newInstance(
            ServiceFactory6({ sensors }, { SensorEventConverter() }, { stub<TimeProvider>() }, 29), *Array(27) { others }) as CollectorManager
        val config = RecordingConfiguration(PipelineConfig.UNIFIED, true, false, SinkMode.TICK, false, 0)
        // One engine stub is shared by the filter stage and the TupleProcessor, so submitSamples
        // from either lands in the list.
        val engine = stub<NativeEngine>()
        // Fails if a slot outside the processing flow is ever requested.
        val unused = javax.inject.Provider<Any> { error("not in the processing flow") }
        // The processing flow's stages as the graph builds them (DependencyFactory 26, ServiceFactory4 29, SystemServiceFactory 13, 28, 26).
        val processors = ProcessorChain({ DependencyFactory({ engine }, { CurrentConfigProvider { config } }, { scope }, 26).get() }, unused,
            { ServiceFactory4({ scope }, 29).get() }, unused, unused, unused, { SystemServiceFactory({ stub<TupleListener>() }, { scope }, 13).get() },
            unused, unused, { TupleProcessor(engine, stub(), SensorDefaults2.defaultConfig, stub(), stub(), scope) },
            { SystemServiceFactory({ scope }, { stub<SentEventSink>() }, 28).get() }, { SystemServiceFactory({ scope }, { stub<CollectorStateTracker>() }, 26).get() })
        // A UBI mode that records trips with location authorized always.
        val ubi = ConfiguredMode("UBI", ModeConfigParams(ActivityStateFlag.UBI, TripRecordingState(true, true),
            LocationAuthorizationStatus.LOCATION_AUTHORIZED_ALWAYS, false), emptyFlow<Any>(), true)
        // Configures only the accelerometer at 50.0, plus filter rate 1 and NullDataSource for the
        // processors.
        val driving = ConfiguredState("UBI_DRIVING", setOf(AccelerometerConfiguration(50.0)), setOf(FilterEngineConfiguration(1, false), NullDataSource.INSTANCE),
            StateConfigParams(StateTransition(DrivingState2.UBI_DRIVING, "automotive", UploaderSchedulerTrigger.NONE), ubi, LocationRequest2(true)), true, true, true) { null }
        // Always answers with the driving state.
        val states = object : StateHolder {
            override fun getFlow(tag: String) = flowOf(driving)
            override fun getState() = driving
            override fun setMode(mode: RequestedMode) = Unit
        }
        val runner = PipelineRunner(states, collectors, processors, stub(),
            InternalEngineConfiguration("http://localhost", SensorEnginePlaybackMode.NONE, OneCmtMode(), UploadConfiguration(0)), stub())
        // Runs the pipeline in the background until it is cancelled.
        val run = launch(Dispatchers.Default) { runner.execute(config) }
        val shadow = shadowOf(sensorManager)
        // Waits up to 5 s for a collector to register a listener.
        for (i in 0 until 250) if (shadow.listeners.isEmpty()) Thread.sleep(20)
        // One event with axes 1, -2, 3.
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(1f, -2f, 3f)).setTimestamp(2_000_000_000L).build())
        // Waits up to 5 s for the sample to reach the engine.
        for (i in 0 until 250) if (submitted.isEmpty()) Thread.sleep(20)
        // Only the configured accelerometer listens.
        assertEquals(1, shadow.listeners.size)
        run.cancel()
        // The collector and the filter-engine stage each flip the axes.
        assertEquals(listOf(listOf(1f, -2f, 3f)), submitted)
    }

    @Test
    fun aLocationLeavesTheTimestampStageAtTheHostClock() = runBlocking {
        // The graph's time source (ServiceProvider 21), location collector (ServiceFactory6 23) and timestamp stage (ServiceFactory4 29).
        val clock = SystemTimeSource(stub())
        // A fix stamped with the current wall-clock time and elapsed realtime.
        val fix = AndroidLocation2(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.1; longitude = 11.5; time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() })
        // Only observeReading emits, and it emits the single fix.
        val fixes = object : FlowSource {
            override fun observe() = emptyFlow<Any>()
            override fun observeChanges(reading: SensorReading?) = emptyFlow<Any>()
            override fun observeReading(reading: SensorReading?) = flowOf(fix)
        }
        val battery = object : ThresholdProvider { override fun getThreshold() = 0.8f; override fun isEnabled() = false }
        val builder = LocationDataBuilder({ AudioRoute.ROUTE_DEFAULT }, { NetworkType.values().first() }, battery, { true }, clock, stub())
        // Factory index 23 yields the location collector, built over the builder, the fix source
        // and the clock.
        val location = ServiceFactory6({ builder }, { fixes }, { clock }, 23).get() as Collector
        val timestamps = ServiceFactory4({ CoroutineScope(Dispatchers.Default) }, 29).get() as SensorEventProcessorBase
        // What the pipeline runner's state applier hands on for a state with a location collector.
        ProcessorChain.dispatchConfigs(timestamps, setOf(NullDataSource.INSTANCE))
        // Configures the collector directly, as the pipeline runner would.
        CollectorManager.applyConfiguration(location, setOf(LocationConfiguration(0.0, 0, 0.0, 0.0, 511)))
        // Takes the first LocationData that leaves the timestamp stage.
        val record = SensorPipeline(setOf(location), listOf(timestamps)).output.filterIsInstance<LocationData>().first()
        // Its time_unix_epoch (milliseconds) is the fix's wall-clock time, within a minute of the host clock.
        assertEquals(System.currentTimeMillis().toDouble(), record.timestamp.toDouble(), 60_000.0)
    }

    @Test
    fun aStateCancelledWhileItsSensorsAreReportedConfiguresNoCollector() = runBlocking {
        // Same collector setup as the first test, but no sensors are added.
        val sensors = SensorFlowSource(app.getSystemService(SensorManager::class.java), HandlerProviderImpl(), EventFlowProvider { emptyFlow<Any>() })
        val userAcceleration = UserAccelerationCollector(sensors, SensorEventConverter(), stub<TimeProvider>())
        val others = dagger.internal.Provider<Any> { userAcceleration }
        val collectors = CollectorManager::class.java.constructors.single().newInstance(
            ServiceFactory6({ sensors }, { SensorEventConverter() }, { stub<TimeProvider>() }, 29), *Array(27) { others }) as CollectorManager
        val unused = javax.inject.Provider<Any> { error("not in the processing flow") }
        // Completed when the state reaches its sensor report.
        val reporting = CompletableDeferred<Unit>()
        val reporter = object : SensorSubscriber {
            override suspend fun flushPending() = Unit
            // Signals, then suspends until cancelled, so the applier is held inside the report.
            override suspend fun setSubscriptions(set: Set<CollectorConfiguration>) { reporting.complete(Unit); awaitCancellation() }
        }
        // Every processor slot fails if requested, so this state must not reach the processors.
        val runner = PipelineRunner(stub(), collectors, ProcessorChain(unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused, unused),
            stub(), InternalEngineConfiguration("http://localhost", SensorEnginePlaybackMode.NONE, OneCmtMode(), UploadConfiguration(0)), reporter)
        val ubi = ConfiguredMode("UBI", ModeConfigParams(ActivityStateFlag.UBI, TripRecordingState(true, true),
            LocationAuthorizationStatus.LOCATION_AUTHORIZED_ALWAYS, false), emptyFlow<Any>(), true)
        // Configures only the user-acceleration collector and no processors.
        val driving = ConfiguredState("UBI_DRIVING", setOf(UserAccelerationConfiguration(50.0)), emptySet<Any>(),
            StateConfigParams(StateTransition(DrivingState2.UBI_DRIVING, "automotive", UploaderSchedulerTrigger.NONE), ubi, LocationRequest2(true)), true, true, true) { null }
        val apply = launch(Dispatchers.Default) { PipelineStateApplier(runner, emptySet(), setOf(userAcceleration)).emit(driving) }
        // Cancels only once the applier is inside the sensor report.
        reporting.await()
        apply.cancel()
        // join makes sure the applier has stopped before the state is checked.
        apply.join()
        // The cancelled state goes no further than its sensor report.
        assertNull(userAcceleration.state.value)
    }
}
