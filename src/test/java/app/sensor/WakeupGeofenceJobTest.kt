package app.sensor

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.events.EventFlowProvider
import app.events.TripRecordingState
import com.dratetec.mobilesdk.sensorengine.internal.LocationAuthorizationStatus
import com.dratetec.mobilesdk.sensorengine.internal.UploaderSchedulerTrigger
import com.dratetec.mobilesdk.sensorengine.internal.WakeupSignal
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import playservices.PlayServicesHost

/**
 * Wakeup geofence: when a UBI drive ends in cooldown, the planter plants exit geofences
 * (200 m, backup 1000 m) around the last location with the engine's geofencing client; leaving
 * them sends the wakeup PendingIntent, whose receiver wakes the published engine. Geofences
 * planted through the engine's geofence monitor report their crossings to its flow. The engine's
 * geofence collector reports a manual exit for a fix beyond its fence that is accurate enough.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WakeupGeofenceJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val calls = mutableListOf<String>()
    private val locationManager = app.getSystemService(LocationManager::class.java)

    private inline fun <reified T> stub(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args) } as T

    @Before fun allowLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    @After fun clear() { EngineHolder.component = null; PlayServicesHost.reset() }

    @Test
    fun endOfDrivePlantsTheFencesAndLeavingThemWakesTheEngine() = runBlocking {
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.1; longitude = 11.5; time = 1_000L }
        val ubi = ConfiguredMode("UBI", ModeConfigParams(ActivityStateFlag.UBI, TripRecordingState(true, true),
            LocationAuthorizationStatus.LOCATION_AUTHORIZED_ALWAYS, false), emptyFlow<Any>(), true)
        val cooldown = ConfiguredState("UBI_COOLDOWN", emptySet<Any>(), emptySet<Any>(), StateConfigParams(StateTransition(
            DrivingState2.UBI_COOLDOWN, "timeout", UploaderSchedulerTrigger.UploadAtDriveEnd), ubi, LocationRequest2(true)), true, true, true) { null }
        val states = object : StateHolder {
            override fun getFlow(tag: String) = flowOf(cooldown)
            override fun getState() = cooldown
            override fun setMode(mode: RequestedMode) = Unit
        }
        val locations = stub<FlowSource> { name, _ -> if (name == "observe") flowOf(AndroidLocation2(here)) else emptyFlow<Any>() }
        val dispatchers = stub<FlowProviders> { _, _ -> Dispatchers.Default }
        val noPermissionWait = stub<ListRemover> { _, _ -> Unit }
        EngineHolder.component = stub<AppComponents> { name, _ ->
            when (name) {
                "getTimerService" -> stub<StateSource> { call, args -> if (call == "onTrigger") calls += "trigger ${args!![0]}"; emptyFlow<Any>() }
                "getLocationSource" -> stub<StatusCallback> { call, _ -> calls += call; null }
                else -> null
            }
        }
        // The engine graph's geofencing client (ServiceProvider 5); on the JVM the Play services host stand-in.
        val client = ServiceProvider({ app }, 5).get() as GeofencingClient
        val planter = GeofencePlanter2(app, client, locations, states, noPermissionWait, dispatchers, app.getSharedPreferences("engine", 0),
            GeofenceConfigFactory(), EventFlowProvider { flowOf(mapOf("wakeup_always_foreground" to "false")) }, IntValueHolder(8),
            stub<BuildInfo> { _, _ -> false })
        val run = launch(Dispatchers.Default) { planter.refresh() }
        val fences = PlayServicesHost.standInGeofencing(app)
        for (i in 0 until 250) if (fences.geofences().size < 2) Thread.sleep(20)
        assertEquals(listOf(200f, 1000f), fences.geofences().map { it.radius })
        assertEquals(listOf(48.1, 48.1), fences.geofences().map { it.latitude })

        // About 560 m north: outside the 200 m fence only, so one wakeup (sent again until the client listens).
        for (i in 0 until 250) if (calls.isEmpty()) {
            shadowOf(locationManager).simulateLocation(Location(here).apply { latitude = 48.105; time = 2_000L + i })
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("trigger ${WakeupSignal.GEOFENCE}", "onStart"), calls)
        run.cancel()
    }

    @Test
    fun monitoredGeofenceCrossingsReachTheFlow() = runBlocking {
        val fence = Geofence.Builder().setRequestId("stop").setCircularRegion(48.1, 11.5, 100f)
            .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT).build()
        // The graph's other geofencing client binding (ServiceFactory4 0).
        val monitor = GeofenceReceiver2(app, ServiceFactory4({ app }, 0).get() as GeofencingClient, HandlerProviderImpl())
        val event = async(Dispatchers.Default) { monitor.monitorGeofences(GeofencingRequest.Builder().addGeofence(fence).setInitialTrigger(0).build()).first() }
        val location = Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.1; longitude = 11.5; time = 1_000L }
        // In and out of the fence until the registered fence has seen an exit.
        for (i in 0 until 250) {
            if (event.isCompleted) break
            shadowOf(locationManager).simulateLocation(location.apply { latitude = if (latitude == 48.1) 48.11 else 48.1; time += 1 })
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val crossing = event.await() as LocationResultData
        assertEquals(Geofence.GEOFENCE_TRANSITION_EXIT, crossing.requestCode)
        assertEquals(48.11, crossing.location.latitude, 1e-9)
    }

    @Test
    fun collectorExitsOnTheFixesHorizontalAccuracy() = runBlocking {
        fun fix(lat: Double, horizontal: Float, vertical: Float) = AndroidLocation2(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = 11.5; time = 1_000L; accuracy = horizontal; verticalAccuracyMeters = vertical })
        // About 560 m north of the fence (100 m): a fix whose horizontal accuracy (80 m) is too poor, then a good one.
        val locations = stub<FlowSource> { name, _ -> if (name == "observe") flowOf(fix(48.105, 80f, 4f), fix(48.105, 6f, 90f)) else emptyFlow<Any>() }
        val collector = GeofenceCollector(LocationDataBuilder(stub { _, _ -> null }, stub { _, _ -> null }, stub { _, _ -> null },
            stub { _, _ -> null }, stub { _, _ -> null }, stub { _, _ -> null }), locations, LocationHolder().apply { state = fix(48.1, 10f, 90f) },
            SystemTimeSource(stub { _, _ -> null }), stub<TimedValue> { _, _ -> 0L },
            GeofenceReceiver2(app, ServiceFactory4({ app }, 0).get() as GeofencingClient, HandlerProviderImpl()), stub<ThresholdProvider> { _, _ -> 0.8f })
        val exit = collector.createFlow(GeofenceConfiguration()).filterIsInstance<GeofenceData>().first()
        // the manual exit of the good fix, with the horizontal accuracies of the fence and the fix
        assertEquals(listOf("manual", 10f, 6f), listOf(exit.reason, exit.geofenceCenterLocation.horizontalAccuracy, exit.geofenceTriggerLocation.horizontalAccuracy))
    }
}
