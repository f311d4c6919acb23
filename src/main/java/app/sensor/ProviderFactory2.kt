package app.sensor

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import dagger.internal.Preconditions
import app.database.DatabaseFactory
import app.events.ConfigStore
import app.events.SensorEngineConfiguration
import dagger.internal.Factory
import javax.inject.Provider
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase

/**
 * Creates one of several dependencies from two providers, selected by [mode].
 */
class ProviderFactory2(
    val firstProvider: Provider<*>,
    val secondProvider: Provider<*>,
    val mode: Int
) : Factory<Any?> {

    /**
     * The single-provider form always builds an ActivityUpdateSource (mode 16) with a new
     * BoundedCounter of ComponentFactory2(18).
     */
    constructor(firstProvider: Provider<*>) : this(firstProvider, ComponentFactory2(18), 16)

    /**
     * Each mode casts both providers to fixed types, so a mismatched provider fails with
     * ClassCastException here; any mode outside 0..16 builds the SensorEngineDelegate.
     */
    override fun get(): Any? = when (mode) {
        0 -> UploadScheduler(firstProvider.get() as androidx.work.WorkManager, secondProvider.get() as kotlinx.coroutines.CoroutineScope)
        1 -> TupleJsonSerializer(firstProvider.get() as com.google.gson.Gson, secondProvider.get() as com.google.gson.Gson)
        2 -> DirectForegroundController(firstProvider.get() as Controller, secondProvider.get() as androidx.localbroadcastmanager.content.LocalBroadcastManager)
        3 -> TickFileUploadTask(firstProvider.get() as RecordingLifecycle, secondProvider.get() as HandlerDispatcherProvider)
        4 -> ModeStateResolver(firstProvider.get() as FlowSource2, secondProvider.get() as FlowSource2)
        // 5 and 13 feed only CollectorManager's untyped tuple-collector set (user activity, screen state),
        // so what they take and yield can't be told.
        5 -> throw UnsupportedOperationException("ProviderFactory2 mode 5")
        6 -> PabloEngineFactory(firstProvider.get() as Context, secondProvider.get() as ConfigStore)
        7 -> PermissionMonitor(firstProvider.get() as PermissionChecker, secondProvider.get() as StringSource)
        8 -> SensorFlowSink(firstProvider.get() as SensorDataSink, secondProvider.get() as FlowProviders)
        9 -> {
            val sensorEngineConfiguration = firstProvider.get() as SensorEngineConfiguration
            val internalEngineConfigurationFactory = secondProvider.get() as ConverterFactory
            val configuration = internalEngineConfigurationFactory.create(sensorEngineConfiguration)
            // A null configuration fails here instead of being handed on to callers.
            Preconditions.checkNotNull(configuration)
            configuration
        }
        10 -> {
            val context = firstProvider.get() as Context
            val databaseMigrations = secondProvider.get() as ModelListProvider
            // Reuse the shared database while it is still open
            synchronized(SensorEngineDatabase::class) {
                var database = SensorEngineDatabase.instance
                if (database == null || !database.isOpen) {
                    database = DatabaseFactory.create(context, databaseMigrations)
                }
                SensorEngineDatabase.instance = database
                database
            }
        }
        11 -> BroadcastStateHolder(firstProvider.get() as SensorEventSource, secondProvider.get() as kotlinx.coroutines.CoroutineScope)
        12 -> NetworkTypeResolver(firstProvider.get() as ConnectivityManager, secondProvider.get() as TelephonyManager)
        13 -> UiTickFlowSource(firstProvider.get() as TickSource, secondProvider.get() as TimedValue)
        14 -> {
            // The first provider's value is only checked, never used; the factory always receives
            // null.
            firstProvider.get() as Void?
            val internalNotificationConfigurationFactory = secondProvider.get() as ForegroundServiceFactory
            val configuration = internalNotificationConfigurationFactory.create(null)
            Preconditions.checkNotNull(configuration)
            configuration
        }
        // 15 feeds only the sensor event logger (an DebugInfoPublisher) of AggregateFactory, built from the
        // persisted data store and a scope; no class of the tree is that logger.
        15 -> throw UnsupportedOperationException("ProviderFactory2 mode 15")
        16 -> ActivityUpdateSource(firstProvider.get() as ActivityRecognitionSource, secondProvider.get() as BoundedCounter)
        else -> SensorEngineDelegate(firstProvider.get() as SensorEngineComponents, secondProvider.get() as HandlerDispatcherProvider)
    }
}
