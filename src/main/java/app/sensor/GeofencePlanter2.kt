/*
 * Keeps a pair of wakeup geofences in step with a persisted "planted" flag and exposes the
 * planting progress as a state flow. restoreState seeds the state from SharedPreferences.
 * runPlanter either removes the geofences or waits for location permission and then runs the
 * planting block. plantWithRetries wraps a planting run in a retry flow driven by the configured
 * backoff. addGeofences2 and removeGeofences2 each await the Play services task before they write
 * the flag and the state, and both use the same lazily created PendingIntent.
 */
package app.sensor

import android.app.PendingIntent
import android.content.Context
import android.content.SharedPreferences
import app.events.EventFlowProvider
import app.prefs.LockHolder
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.dratetec.mobilesdk.sensorengine.internal.ExponentialBackoffRetry
import com.dratetec.mobilesdk.sensorengine.internal.GeofencePlantingBlock
import com.dratetec.mobilesdk.sensorengine.internal.PlantRetryBlock
import com.dratetec.mobilesdk.sensorengine.internal.PlantRunner
import com.dratetec.mobilesdk.sensorengine.internal.PlantingState
import com.dratetec.mobilesdk.sensorengine.internal.WakeupGeofencePlanterLambda
import com.dratetec.mobilesdk.sensorengine.internal.WakeupPendingIntentProvider
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withContext

/**
 * Keeps the wakeup geofence planted.
 *
 * A replant is triggered after boot has completed or when the geofence is reported broken.
 */
internal class GeofencePlanter2(
    internal val context: Context,
    private val geofenceClient: GeofencingClient,
    internal val locationManagerWrapper: FlowSource,
    internal val recordingManager: StateHolder,
    private val permissionWatcher: ListRemover,
    private val dispatcherProvider: FlowProviders,
    private val sharedPreferences: SharedPreferences,
    internal val geofenceConfigurator: ConfigFactory,
    internal val sdkConfiguration: EventFlowProvider,
    private val retryConfiguration: IntValueHolder,
    private val buildMaster: BuildInfo
) : FailureHandler, StatusCallback {
    /**
     * Holds one replayed value, so a collector that subscribes late still gets the most recent
     * emission. With no extra buffer, an emitter can suspend while a subscriber has not yet taken
     * that slot.
     */
    @JvmField
    internal val replantEvents = MutableSharedFlow<Boolean>(
        replay = 1,
        extraBufferCapacity = 0
    )
    /**
     * Starts as null, meaning no state is known yet. restoreState, the two callbacks and the add
     * and remove paths replace it.
     */
    @JvmField
    internal val state = MutableStateFlow<PlantingState?>(null)
    /**
     * filterNotNull hides the initial null, so collectors see nothing until a real PlantingState
     * is set, and after that each later distinct value.
     */
    internal val stateFlow = state.asStateFlow().filterNotNull()
    /**
     * Built once on first access and then reused, so removeGeofences2 passes the same
     * PendingIntent that addGeofences2 registered with.
     */
    private val pendingIntent: PendingIntent by lazy(WakeupPendingIntentProvider(this))

    /**
     * Logs the broken-geofence message and moves the state back to Planting. onStop does the same
     * with the boot message, so both callbacks leave the planter in the same state.
     */
    override fun onStart() {
        val properties = mapOf<String, String>()
        LoggerFacade.instance.logInfo(
            GeofencePlanter2::class.java.simpleName,
            "Geofence broken",
            properties,
            null
        )
        val properties2 = mapOf<String, String>()
        LoggerFacade.instance.logInfo(
            GeofencePlanter2::class.java.simpleName,
            "triggerReplant",
            properties2,
            null
        )
        state.value = PlantingState.Planting
    }

    override fun onStop() {
        val properties = mapOf<String, String>()
        LoggerFacade.instance.logInfo(
            GeofencePlanter2::class.java.simpleName,
            "Boot completed",
            properties,
            null
        )
        val properties2 = mapOf<String, String>()
        LoggerFacade.instance.logInfo(
            GeofencePlanter2::class.java.simpleName,
            "triggerReplant",
            properties2,
            null
        )
        state.value = PlantingState.Planting
    }


    companion object {


        /**
         * Both geofences are centred on the same fix. They differ only in radius, notification
         * responsiveness and request id, which come from the primary and backup fields of config.
         */
        @JvmStatic
        suspend fun GeofencePlanter2.addGeofences2(
            userState: LocationFix,
            config: GeofenceConfiguration
        ) {


            // An expiration of -1 is Geofence.NEVER_EXPIRE and transition type 2 is
            // GEOFENCE_TRANSITION_EXIT, so this region fires only when the device leaves it and
            // stays registered until it is removed.
            val geofence1 = Geofence.Builder()
                .setExpirationDuration(-1)
                .setTransitionTypes(2)
                .setCircularRegion(userState.latitude, userState.longitude, config.circularRadiusMeters)
                .setNotificationResponsiveness(config.notificationResponseTimeMs)
                .setRequestId(config.requestId)
                .build()


            val geofence2 = Geofence.Builder()
                .setExpirationDuration(-1)
                .setTransitionTypes(2)
                .setCircularRegion(
                    userState.latitude,
                    userState.longitude,
                    config.backupCircularRadiusMeters
                )
                .setNotificationResponsiveness(config.backupNotificationResponseTimeMs)
                .setRequestId(config.backupRequestId)
                .build()

            val geofences = ArrayList<Any>()
            geofences.add(geofence1);
            geofences.add(geofence2)
            // build() refuses an empty list with "No geofence has been added to this request.".
            val geofencingRequest = GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_EXIT)
                .addGeofences(geofences.map { it as Geofence })
                .build()
            val intent = pendingIntent
            // With INITIAL_TRIGGER_EXIT, a device already outside a region at registration
            // triggers at once. await throws if the task fails, so the flag, the Planted state and
            // the log below happen only after a successful registration.
            geofenceClient.addGeofences(geofencingRequest, intent).await()
            EngineSupport.setGeofencePlanted(sharedPreferences, true)
            state.value = PlantingState.Planted
            LoggerFacade.instance.logInfo(
                GeofencePlanter2::class.java.simpleName,
                "Geofence planted",
                mapOf<String, String>(),
                null
            )
        }


        @JvmStatic
        suspend fun GeofencePlanter2.runPlanter(
            geofencePresent: Boolean
        ) {
            // With geofencePresent false, the geofences are removed and no permission is needed.
            // Otherwise permission is awaited first, and the planting block then runs in its own
            // coroutineScope, so this call returns only after every child it launches has
            // finished.
            try {
                if (!geofencePresent) {
                    removeGeofences2()
                } else {

                    awaitPermission()
                    GeofencePlantingBlock(this).let {
                        coroutineScope(it)
                    }

                }
            } catch (e: CancellationException) {
                // Cancellation is logged at info level and rethrown so that it still reaches the
                // caller. Any other failure is logged as fatal and also rethrown.
                LoggerFacade.instance.logInfo(
                    GeofencePlanter2::class.java.simpleName,
                    "Cancelled running the geofence planter",
                    mapOf<String, String>(),
                    null
                )
                throw e
            } catch (e2: Throwable) {
                LoggerFacade.instance.logFatal(
                    GeofencePlanter2::class.java.simpleName,
                    "Failed running the geofence planter",
                    mapOf<String, String>(),
                    e2
                )
                throw e2
            }
        }

        @JvmStatic
        suspend fun GeofencePlanter2.plantWithRetries(
            z: Boolean
        ) {
            // Retries follow the configured backoff. When it gives up, the error is logged at
            // debug level and not rethrown, and cancellation is logged and rethrown.
            // This call therefore returns normally unless it is cancelled.
            try {

                // z is handed to PlantRunner unchanged. The flow built from PlantRetryBlock is
                // collected again from the start on each retry the backoff allows, and collect()
                // with no action just drives it to completion.
                PlantRetryBlock(PlantRunner(this, z))
                    .let { flow(it) }
                    .retryWhen(retryConfiguration.value as ExponentialBackoffRetry)
                    .collect()
            } catch (e: CancellationException) {
                LoggerFacade.instance.logInfo(
                    GeofencePlanter2::class.java.simpleName,
                    "Geofence planter retries cancelled",
                    mapOf<String, String>(),
                    null
                )
                throw e
            } catch (e2: Throwable) {
                LoggerFacade.instance.logDebug(
                    GeofencePlanter2::class.java.simpleName,
                    "Geofence planter gave up",
                    mapOf<String, String>(),
                    e2
                )
            }
        }

        @JvmStatic
        fun restoreState(geofencePlanter2: GeofencePlanter2) {
            with(geofencePlanter2) {
                // A missing key counts as not planted.
                val geofencePresent = with(sharedPreferences) {
                    // Reading under LockHolder.instance orders this read with other code that
                    // synchronizes on the same lock.
                    synchronized(LockHolder.instance) {
                        getBoolean(
                            "wakeup_geofence_planted",
                            false
                        )
                    }
                }
                // An absent or false flag reports Planting rather than NotPlanted. NotPlanted is
                // set by removeGeofences2.
                val status = if (geofencePresent) PlantingState.Planted else PlantingState.Planting
                state.value = status

                val properties = mapOf("status" to status.toString())

                LoggerFacade.instance.logInfo(
                    GeofencePlanter2::class.java.simpleName,
                    "restored",
                    properties,
                    null
                )
            }
        }

    }

    /**
     * Hands out the null-filtered view, so callers never receive the initial null.
     */
    override fun getFlow(): Flow<PlantingState> = stateFlow

    override suspend fun refresh() {
        // Runs WakeupGeofencePlanterLambda on the background dispatcher and suspends the caller
        // until it has finished.
        withContext(dispatcherProvider.backgroundDispatcher, 
            WakeupGeofencePlanterLambda(this)
        )
    }

    suspend fun removeGeofences2() {
        // The flag is cleared before the removal is awaited. If the task fails, the stored flag is
        // already false while the state keeps its previous value.
        EngineSupport.setGeofencePlanted(sharedPreferences, false)
        val intent = pendingIntent
        // await rethrows a failed task, which skips the NotPlanted update and the log.
        geofenceClient.removeGeofences(intent).await()
        state.value = PlantingState.NotPlanted
        LoggerFacade.instance.logInfo(
            GeofencePlanter2::class.java.simpleName,
            "Geofence removed",
            mapOf<String, String>(),
            null
        )
    }

    suspend fun awaitPermission() {
        try {

            // Tablets need background location as well as fine location, while other devices are
            // only checked for fine location.
            val androidPermissions = if (buildMaster.isTablet) {
                listOf(
                    "android.permission.ACCESS_BACKGROUND_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION"
                )
            } else {
                listOf("android.permission.ACCESS_FINE_LOCATION")
            }
            // The required list goes to permissionWatcher.removeAll. This method continues, and
            // logs "got permission", only once that call returns.
            permissionWatcher.removeAll(androidPermissions)
        } catch (e: CancellationException) {
            // Cancellation is logged and rethrown. Any other failure is logged as fatal and
            // rethrown, so runPlanter never reaches the planting block after a failed permission
            // wait.
            LoggerFacade.instance.logInfo(
                javaClass.simpleName,
                "Geofence planter wait for permission cancelled",
                mapOf<String, String>(),
                null
            )
            throw e
        } catch (e2: Throwable) {
            LoggerFacade.instance.logFatal(
                javaClass.simpleName,
                "Failed waiting for permission",
                mapOf<String, String>(),
                e2
            )
            throw e2
        }
        // The success log has its own try with the same handlers, so a failure raised while
        // logging is reported and rethrown the same way as one from the permission wait.
        try {
            LoggerFacade.instance.logInfo(
                javaClass.simpleName,
                "got permission",
                mapOf<String, String>(),
                null
            )
        } catch (e3: CancellationException) {
            LoggerFacade.instance.logInfo(
                javaClass.simpleName,
                "Geofence planter wait for permission cancelled",
                mapOf<String, String>(),
                null
            )
            throw e3
        } catch (e4: Throwable) {
            LoggerFacade.instance.logFatal(
                javaClass.simpleName,
                "Failed waiting for permission",
                mapOf<String, String>(),
                e4
            )
            throw e4
        }
    }
}
