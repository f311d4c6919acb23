package app.sensor

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import app.work.state.Preconditions
import app.database.DatabaseFactory
import app.events.EventReporter
import app.events.SensorEngineConfiguration
import dagger.internal.Factory
import javax.inject.Provider
import com.talvario.drivewell.app.AppUtils2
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
     * The single-provider form always builds a RetryingUploadApi (mode 16) with the shared retry
     * configuration.
     */
    constructor(firstProvider: Provider<*>) : this(firstProvider, Providers.retryConfiguration, 16)

    /**
     * Each mode casts both providers to fixed types, so a mismatched provider fails with
     * ClassCastException here; any mode outside 0..16 builds the session repository.
     */
    override fun get(): Any? = when (mode) {
        0 -> WorkScheduler(firstProvider.get() as androidx.work.WorkManager, secondProvider.get() as kotlinx.coroutines.CoroutineScope)
        1 -> GsonProvider(firstProvider.get() as com.google.gson.Gson, secondProvider.get() as com.google.gson.Gson)
        2 -> DirectForegroundController(firstProvider.get() as Controller, secondProvider.get() as androidx.localbroadcastmanager.content.LocalBroadcastManager)
        3 -> DispatchedFileRepository(firstProvider.get() as FileRepository, secondProvider.get() as DispatcherProvider2)
        4 -> CombinedDataSource(firstProvider.get() as DataSource, secondProvider.get() as DataSource)
        5 -> UploadClient(firstProvider.get() as UploadApi, secondProvider.get() as RequestFactory)
        6 -> ContextualEventReporter(firstProvider.get() as Context, secondProvider.get() as EventReporter)
        7 -> WakeupScheduler(firstProvider.get() as TimeProvider, secondProvider.get() as AlarmScheduler)
        8 -> DispatchedSensorReader(firstProvider.get() as SensorReader, secondProvider.get() as DispatcherProvider2)
        9 -> {
            val sensorEngineConfiguration = firstProvider.get() as SensorEngineConfiguration
            val internalEngineConfigurationFactory = secondProvider.get() as InternalEngineConfigurationFactory
            val configuration = internalEngineConfigurationFactory.create(sensorEngineConfiguration)
            // A null configuration fails here instead of being handed on to callers.
            Preconditions.checkNotNull(configuration)
            configuration
        }
        10 -> {
            val context = firstProvider.get() as Context
            val databaseMigrations = secondProvider.get() as DatabaseMigrations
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
        11 -> ScopedStateRepository(firstProvider.get() as StateRepository, secondProvider.get() as kotlinx.coroutines.CoroutineScope)
        12 -> NetworkInfoProvider(firstProvider.get() as ConnectivityManager, secondProvider.get() as TelephonyManager)
        13 -> TickProcessor(firstProvider.get() as TickSource, secondProvider.get() as TickSink)
        14 -> {
            // The first provider's value is only checked, never used; the factory always receives
            // null.
            AppUtils2.assertNullObject(firstProvider.get())
            val internalNotificationConfigurationFactory = secondProvider.get() as ForegroundServiceFactory
            val configuration = internalNotificationConfigurationFactory.create(null)
            Preconditions.checkNotNull(configuration)
            configuration
        }
        15 -> ScopedUploadQueue(firstProvider.get() as UploadQueue, secondProvider.get() as kotlinx.coroutines.CoroutineScope)
        16 -> RetryingUploadApi(firstProvider.get() as UploadApi, secondProvider.get() as RetryConfiguration)
        else -> DispatchedSessionRepository(firstProvider.get() as SessionRepository, secondProvider.get() as DispatcherProvider2)
    }
}
