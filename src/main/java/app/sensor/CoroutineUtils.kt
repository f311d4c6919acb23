package app.sensor

import android.content.SharedPreferences
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Coroutine builders and flow operators under the names the callers use, with the
 * engine's own helpers for periodic runs, the planted-geofence flag and the collector-set filters.
 */
object CoroutineUtils {

    /**
     * The engine's static FilterEngineProvider binding (DependencyFactory id 5): each engine is a
     * native FilterEngine, built after FilterEngineLoader has loaded the library; where the library
     * can't load (the JVM), the FilterEngineStub without native code.
     */
    @JvmField
    val vehicleActivityMonitorProvider: dagger.internal.Provider<FilterEngineProvider> =
        dagger.internal.Provider {
            FilterEngineProvider {
                FilterEngineLoader()
                if (FilterEngineLoader.loaded) com.talvario.FilterEngine.FilterEngine() else com.talvario.FilterEngine.FilterEngineStub()
            }
        }

    // ---- scopes and builders ----

    @JvmStatic
    fun newScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** A null context or start takes the library default, as the mask of the compiled call says. */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job = scope.launch(
        if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
        if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
        block,
    )

    @JvmStatic
    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)

    @JvmStatic
    suspend fun <T> runWithContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)

    @JvmStatic
    suspend fun <T> runOn(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)

    /** Runs the block on the engine's sdk dispatcher of the given provider. */
    @JvmStatic
    suspend fun <T> runWithDispatcher(owner: Any?, dispatchers: FlowProviders, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(dispatchers.flowA, block)

    /** Runs the block on the engine's sdk dispatcher of the given provider. */
    @JvmStatic
    suspend fun <T> runOnDispatcher(owner: Any?, dispatchers: FlowProviders, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(dispatchers.flowA, block)

    @JvmStatic
    suspend fun <T> runScoped(block: suspend CoroutineScope.() -> T): T = coroutineScope(block)

    @JvmStatic
    suspend fun <T> runInScope(block: suspend CoroutineScope.() -> T): T = coroutineScope(block)

    /**
     * Waits delayTime ms, then runs action every repeatTime ms until the calling coroutine is
     * cancelled.
     */
    @JvmStatic
    suspend fun repeatAfterDelay(delayTime: Long, repeatTime: Long, action: suspend () -> Unit) =
        FlowUtils.runPeriodically(delayTime, repeatTime, action)

    // ---- flows ----

    @JvmStatic
    fun <T> buildFlow(block: suspend ProducerScope<T>.() -> Unit): Flow<T> = channelFlow(block)

    @JvmStatic
    fun <T : Any> filterNotNull(flow: Flow<T?>): Flow<T> = flow.filterNotNull()

    @JvmStatic
    fun <T> distinctUntilChanged(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    @JvmStatic
    fun <T> distinctFlow(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    @JvmStatic
    fun <T> toFlow(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    @JvmStatic
    fun <T> asSharedFlow(flow: MutableSharedFlow<T>): SharedFlow<T> = flow.asSharedFlow()

    @JvmStatic
    fun <T> onEach(action: suspend (T) -> Unit, flow: Flow<T>): Flow<T> = flow.onEach(action)

    /** With the action first, the flow's values pass through unchanged after the action has run. */
    @JvmStatic
    fun <T> transformLatest(action: suspend (T) -> Unit, flow: Flow<T>): Flow<T> = flow.onEach(action)

    @JvmStatic
    fun <T, R> transformLatest(flow: Flow<T>, transform: suspend FlowCollector<R>.(T) -> Unit): Flow<R> =
        flow.transformLatest(transform)

    @JvmStatic
    fun <T, R> transformFlow(flow: Flow<T>, transform: suspend FlowCollector<R>.(T) -> Unit): Flow<R> =
        flow.transformLatest(transform)

    @JvmStatic
    fun <T, R> transformWith(flow: Flow<T>, transform: suspend FlowCollector<R>.(T) -> Unit): Flow<R> =
        flow.transformLatest(transform)

    @JvmStatic
    fun <T1, T2, T3, T4, R> combine(
        flow1: Flow<T1>,
        flow2: Flow<T2>,
        flow3: Flow<T3>,
        flow4: Flow<T4>,
        transform: suspend (T1, T2, T3, T4) -> R,
    ): Flow<R> = kotlinx.coroutines.flow.combine(flow1, flow2, flow3, flow4, transform)

    @JvmStatic
    fun <T> stateIn(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, replay: Int): SharedFlow<T> =
        flow.shareIn(scope, started, replay)

    @JvmStatic
    fun <T> shareFlow(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, replay: Int): SharedFlow<T> =
        flow.shareIn(scope, started, replay)

    @JvmStatic
    suspend fun <T> awaitFirst(flow: Flow<T>): T = flow.first()

    @JvmStatic
    suspend fun collectFlow(flow: Flow<*>) = flow.collect()

    @JvmStatic
    suspend fun <T> collect(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collect { action(it) }

    @JvmStatic
    suspend fun collect(flow: Flow<*>) = flow.collect()

    @JvmStatic
    suspend fun <T> collectInto(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collect { action(it) }

    @JvmStatic
    suspend fun <T> emitAll(flow: Flow<T>, collector: FlowCollector<T>) = collector.emitAll(flow)

    // ---- engine helpers ----

    /** Stores whether the wakeup geofence is planted, under the recording-preferences lock. */
    @JvmStatic
    fun setGeofencePlanted(preferences: SharedPreferences, planted: Boolean) {
        synchronized(app.prefs.LockHolder.instance) {
            preferences.edit().putBoolean("wakeup_geofence_planted", planted).apply()
        }
    }

    @JvmStatic
    fun filterBySdkConfiguration(configurations: Set<*>, sdkConfiguration: Any?): Set<*> =
        SensorHelpers.filterBySdkConfiguration(configurations, sdkConfiguration)

    @JvmStatic
    fun applyConfig(configurations: Set<*>, sdkConfiguration: Any?): Set<*> =
        SensorHelpers.filterBySdkConfiguration(configurations, sdkConfiguration)

    @JvmStatic
    fun withSdkConfiguration(configurations: Set<*>, sdkConfiguration: Any?): Set<*> =
        SensorHelpers.filterBySdkConfiguration(configurations, sdkConfiguration)
}
