/*
 * Checks two paths. The first builds LocationDataSource with no fused client over Robolectric's
 * LocationManager. It pumps a GPS fix until the source's flow yields a first value, and captures
 * what the source hands to the ListRemover. The second feeds one fully populated Location through
 * a proxied FlowSource into LocationTupleCollector with a clock that reads zero. It then reads the
 * accuracy, speed and heading fields of the resulting LocationTuple.
 */
package app.sensor

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.LocationTuple
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Location collection: without a fused client, locations come from LocationManager's GPS
 * provider; the location permissions are handed to the permission watcher when the flow starts.
 * The tuple collector turns each live fix into a location tuple.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationCollectionJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun platformLocationsReachTheCollector() = runBlocking {
        // Both location permissions are granted and the GPS provider enabled, so the shadow
        // LocationManager can deliver fixes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The main and worker handlers share the main looper, so idling it in the loop below runs
        // callbacks posted to either.
        val handlers = object : HandlerProvider {
            override fun getMainHandler() = Handler(Looper.getMainLooper())
            override fun getWorkerHandler() = Handler(Looper.getMainLooper())
        }
        val watched = mutableListOf<List<String>>()
        val watcher = object : ListRemover {
            override suspend fun removeAll(list: List<String>) {
                watched += list
            }
        }
        // The first argument yields no fused client, which forces the LocationManager path.
        val source = LocationDataSource({ null }, locationManager, handlers, watcher)

        // UNDISPATCHED runs the block on this thread up to its first suspension, so collection has
        // begun before the loop simulates any fix.
        val first = async(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) {
            source.observeChanges(LocationConfiguration(1.0, 100, 1.0, 1.0, 0)).first()
        }
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.1; longitude = 11.5; time = 1_000L }
        // Up to 100 rounds of about 10 ms each, stopping once the async has its first value. Each
        // round idles the main looper to run pending posts, then simulates the fix.
        repeat(100) {
            if (!first.isCompleted) {
                shadowOf(Looper.getMainLooper()).idle()
                shadowOf(locationManager).simulateLocation(fix)
                Thread.sleep(10)
            }
        }
        // The first emission is the platform Location itself, carrying the simulated latitude.
        val location = first.await() as Location
        assertEquals(48.1, location.latitude, 1e-9)
        // There must be exactly one removeAll call, carrying both location permissions in any
        // order.
        assertEquals(listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).sorted(), watched.single().sorted())
    }

    @Test
    fun aLiveFixReachesTheTupleUnderItsFields() = runBlocking {
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.1; longitude = 11.5; time = 1_700_000_000_000L
            accuracy = 5f; verticalAccuracyMeters = 3f; speed = 12f; speedAccuracyMetersPerSecond = 0.5f; bearing = 90f; bearingAccuracyDegrees = 2f }
        // Every FlowSource method answers with one AndroidLocation2 that wraps the fix.
        val locations = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FlowSource::class.java)) { _, _, _ -> flowOf(AndroidLocation2(fix)) } as FlowSource
        // One proxy implements both TimingSource and TimedValue and answers 0 to every call, so
        // the validator and the collector read a clock at zero.
        val clock = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TimingSource::class.java, TimedValue::class.java)) { _, _, _ -> 0L }
        // The same proxy serves as the validator's two clocks and as the collector's clock.
        val collector = LocationTupleCollector(TimestampValidator(clock as TimingSource, clock as TimedValue), locations, clock)
        // Keeps only location tuples, and first stops collection after the first one.
        val tuple = collector.createFlow(LocationTupleConfiguration(0)).filterIsInstance<LocationTuple>().first()
        // horizontal accuracy, speed, heading, then the vertical, speed and heading accuracies of the fix
        assertEquals(listOf(5f, 12f, 90f, 3.0, 0.5, 2.0), tuple.run { listOf(horizontalAccuracy, speed, heading, verticalAccuracy, speedAccuracy, headingAccuracy) })
    }
}
