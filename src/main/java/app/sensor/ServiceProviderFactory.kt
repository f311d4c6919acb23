/*
 * Serves many Dagger bindings with one Factory class. The index given at construction picks,
 * inside get(), what to produce from the single wrapped provider. Some branches only cast the
 * provided object to the bound type. Others derive a value from it, such as a system service, a
 * WorkManager, a DAO list or a coroutine scope, or wrap it in a new object. Those branches build a
 * new instance on every get() call. Any index outside 0 to 28 falls through to the
 * LocationAuthorizationProvider cast.
 */
package app.sensor

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.SensorManager
import android.net.wifi.WifiManager
import androidx.work.impl.WorkManagerImpl
import app.events.UploadConfiguration
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.Preconditions
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import retrofit2.Retrofit
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
class ServiceProviderFactory(
    private val provider: Provider<*>,
    private val index: Int
) : Factory<Any> {
    /**
     * With no arguments the index is fixed at 19, so get() returns the value of
     * ComponentFactory2(11) cast to ModelListProvider.
     */
    constructor() : this(ComponentFactory2(11), 19)

    override fun get(): Any {
        return when (index) {
            0 -> (provider.get() as Retrofit).create(ReportUploadApi::class.java)
            1 -> provider.get() as DrivingStateController
            2 -> provider.get() as LocationDataSource
            3 -> provider.get() as Startable3
            // The lookup goes through the application context, so the WifiManager comes from the
            // app-wide context and not from whichever context the provider supplies.
            4 -> (provider.get() as Context).applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            5 -> SensorEventSource2((provider.get() as SensorManager))
            6 -> EventDataMapper(provider.get() as TimedValue)
            7 -> provider.get() as StateFlowController
            8 -> provider.get() as PhoneStateMonitor
            9 -> provider.get() as WifiNetworkInfo
            10 -> WorkManagerImpl.getInstance(provider.get() as Context)
            // Builds a new list of the three purgeable DAOs on every call: the sensor streams that
            // the UBI moving state records before a trip is known (accelerometer, rotation,
            // pressure).
            11 -> (provider.get() as SensorEngineDatabase).let { database ->
                listOf<EventStore<*>>(
                    database.accelerometerDao(),
                    database.quaternionDao(),
                    database.pressureDao()
                )
            }
            12 -> WifiConnectionState(provider.get() as WifiManager)
            13 -> CoroutineScope((provider.get() as DispatcherProvider).sdkDispatcher)
            14 -> provider.get() as FilterEngineClock
            15 -> provider.get() as PowerStateFlowSource
            // The provider itself is handed over rather than its value, so the database is only
            // obtained when the repository first uses its DAO.
            16 -> HeartbeatDataRepository(provider as Provider<SensorEngineDatabase>)
            17 -> AppStartInfoReader(provider.get() as ActivityManager)
            18 -> UploadConfigStore(provider.get() as UploadConfiguration)
            19 -> provider.get() as ModelListProvider
            20 -> BroadcastFlowSource(provider.get() as Context)
            21 -> PlayServicesVersionProvider(provider.get() as PackageManager)
            22 -> RecordedGeofenceConverter(provider.get() as LocationPlaybackCodec)

            23 -> provider.get() as FusedLocationClientProvider
            24 -> EventDispatcher(provider.get() as kotlinx.coroutines.CoroutineScope)
            25 -> provider.get() as SensorFlowSource
            // Preconditions.checkNotNull throws if the locator returns a null tracker, so get()
            // never yields null here.
            26 -> (provider.get() as ServiceLocator).getTracker().also { Preconditions.checkNotNull(it) }
            27 -> provider.get() as FlowFactory
            28 -> SensorDataFlow(provider.get() as SensorDataConverter)
            else -> provider.get() as LocationAuthorizationProvider
        }
    }
}
