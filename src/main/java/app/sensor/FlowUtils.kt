package app.sensor

import android.content.Context
import android.content.SharedPreferences
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * Coroutine builders, flow operators, data-class hash steps and the engine's helpers: periodic
 * runs, delay clamping, duration parsing and preference writes. The coroutine and flow members hand
 * on to kotlinx.coroutines and the Kotlin runtime.
 */
open class FlowUtils {

    companion object {

        // ---- scopes and builders ----

        @JvmStatic
        fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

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
        fun <T> runBlocking(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
            kotlinx.coroutines.runBlocking(context, block)

        @JvmStatic
        suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
            kotlinx.coroutines.withContext(context, block)

        @JvmStatic
        suspend fun <T> executeWithContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
            kotlinx.coroutines.withContext(context, block)

        @JvmStatic
        suspend fun <T> withDispatcher(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
            kotlinx.coroutines.withContext(context, block)

        @JvmStatic
        suspend fun <T> switchContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
            kotlinx.coroutines.withContext(context, block)

        /** Runs the block on the engine's sdk dispatcher of the given provider. */
        @JvmStatic
        suspend fun <T> runIn(owner: Any?, dispatchers: FlowProviders, block: suspend CoroutineScope.() -> T): T =
            kotlinx.coroutines.withContext(dispatchers.flowA, block)

        /** Runs the block on the engine's sdk dispatcher of the given provider. */
        @JvmStatic
        suspend fun <T> flowOn(owner: Any?, dispatchers: FlowProviders, block: suspend CoroutineScope.() -> T): T =
            kotlinx.coroutines.withContext(dispatchers.flowA, block)

        @JvmStatic
        suspend fun <T> withScope(block: suspend CoroutineScope.() -> T): T = coroutineScope(block)

        @JvmStatic
        suspend fun <T> runSuspend(block: suspend CoroutineScope.() -> T): T = coroutineScope(block)

        @JvmStatic
        suspend fun yieldNow() = yield()

        // ---- flow builders ----

        @JvmStatic
        fun <T> buildFlow(block: suspend ProducerScope<T>.() -> Unit): Flow<T> = channelFlow(block)

        @JvmStatic
        fun <T> channelFlow(block: suspend ProducerScope<T>.() -> Unit): Flow<T> =
            kotlinx.coroutines.flow.channelFlow(block)

        @JvmStatic
        fun <T> createFlow(block: suspend ProducerScope<T>.() -> Unit): Flow<T> = channelFlow(block)

        @JvmStatic
        fun <T> flowFrom(block: suspend ProducerScope<T>.() -> Unit): Flow<T> = channelFlow(block)

        @JvmStatic
        fun <T> asFlow(channel: ReceiveChannel<T>): Flow<T> = channel.receiveAsFlow()

        @JvmStatic
        fun <T> consumeAsFlow(channel: ReceiveChannel<T>): Flow<T> = channel.consumeAsFlow()

        // ---- flow operators ----

        @JvmStatic
        fun <T> asFlow(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

        @JvmStatic
        fun <T> distinctUntilChanged(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

        @JvmStatic
        fun <T> distinctFlow(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

        @JvmStatic
        fun <T> wrapFlow(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

        @JvmStatic
        fun <T> wrap(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

        @JvmStatic
        fun <T : Any> filterNotNull(flow: Flow<T?>): Flow<T> = flow.filterNotNull()

        @JvmStatic
        fun <T> buffered(flow: Flow<T>): Flow<T> = flow.buffer()

        /** Bit 2 of the mask leaves the overflow strategy at its default, SUSPEND. */
        @JvmStatic
        fun <T> buffer(flow: Flow<T>, capacity: Int, mask: Int): Flow<T> = flow.buffer(capacity)

        @JvmStatic
        fun <T> onEach(action: suspend (T) -> Unit, flow: Flow<T>): Flow<T> = flow.onEach(action)

        @JvmStatic
        fun <T> transformFlow(action: suspend (T) -> Unit, flow: Flow<T>): Flow<T> = flow.onEach(action)

        @JvmStatic
        fun <T> transformFlow2(action: suspend (T) -> Unit, flow: Flow<T>): Flow<T> = flow.onEach(action)

        @JvmStatic
        fun <T> forwardEvents(action: suspend (T) -> Unit, flow: Flow<T>): Flow<T> = flow.onEach(action)

        @JvmStatic
        fun <T> mapWith(action: suspend (T) -> Unit, flow: Flow<T>): Flow<T> = flow.onEach(action)

        @JvmStatic
        fun <T, R> transformLatest(flow: Flow<T>, transform: suspend FlowCollector<R>.(T) -> Unit): Flow<R> =
            flow.transformLatest(transform)

        @JvmStatic
        fun <T, R> mapLatest(flow: Flow<T>, transform: suspend FlowCollector<R>.(T) -> Unit): Flow<R> =
            flow.transformLatest(transform)

        @JvmStatic
        fun <T, R> mapLatestFlow(flow: Flow<T>, transform: suspend FlowCollector<R>.(T) -> Unit): Flow<R> =
            flow.transformLatest(transform)

        @JvmStatic
        fun <T, R> attachTransform(flow: Flow<T>, transform: suspend FlowCollector<R>.(T) -> Unit): Flow<R> =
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
        fun <T> merge(vararg flows: Flow<T>): Flow<T> = kotlinx.coroutines.flow.merge(*flows)

        @JvmStatic
        fun <T> mergeFlows(vararg flows: Flow<T>): Flow<T> = kotlinx.coroutines.flow.merge(*flows)

        @JvmStatic
        fun <T> shareIn(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, replay: Int): SharedFlow<T> =
            flow.shareIn(scope, started, replay)

        @JvmStatic
        fun <T> stateIn(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, initialValue: T): StateFlow<T> =
            flow.stateIn(scope, started, initialValue)

        @JvmStatic
        suspend fun <T> emitAll(flow: Flow<T>, collector: FlowCollector<T>) = collector.emitAll(flow)

        /**
         * The library's trySend, whose compiled name Java cannot call. The result is handed back
         * raw, as the loggers of channel results take it.
         */
        @JvmStatic
        @JvmName("trySend")
        fun trySend(channel: SendChannel<Any?>, element: Any?): ChannelResult<Unit> = channel.trySend(element)

        /** The library's catch operator, which Java cannot name. */
        @JvmStatic
        fun <T> catchFlow(flow: Flow<T>, action: suspend FlowCollector<T>.(Throwable) -> Unit): Flow<T> =
            flow.catch(action)

        // ---- values ----

        /** The configurations that the SDK configuration allows (as CoroutineUtils.applyConfig). */
        @JvmStatic
        fun toConfigSet(configurations: Set<*>, sdkConfiguration: Any?): Set<*> =
            SensorHelpers.filterBySdkConfiguration(configurations, sdkConfiguration)

        /** The retry delay, never above maxDelayMillis. */
        @JvmStatic
        fun clampDelay(delayMillis: Long, maxDelayMillis: Long): Long = delayMillis.coerceAtMost(maxDelayMillis)

        /**
         * Waits initialInterval ms, then runs block every intervalBetweenEmits ms until the calling
         * coroutine is cancelled.
         */
        @JvmStatic
        suspend fun runPeriodically(initialInterval: Long, intervalBetweenEmits: Long, block: suspend () -> Unit) {
            delay(initialInterval)
            while (kotlin.coroutines.coroutineContext.isActive) {
                block()
                delay(intervalBetweenEmits)
            }
        }

        /** Same as runPeriodically: first run after initialDelay ms, then one every period ms. */
        @JvmStatic
        suspend fun collectWithinWindow(initialDelay: Long, period: Long, block: suspend () -> Unit) =
            runPeriodically(initialDelay, period, block)

        /** Stores the session trip count that names the next tick file. */
        @JvmStatic
        fun setTickIndex(preferences: SharedPreferences, index: Int) {
            synchronized(app.prefs.LockHolder.instance) {
                preferences.edit().putInt("session_trip_count", index).apply()
            }
        }

        // ---- logging through the engine logger; a null map or throwable takes the default ----

        private fun facade(logger: Any?): LoggerFacade = logger as? LoggerFacade ?: LoggerFacade.instance

        private fun meta(metadata: Map<*, *>?): Map<*, *> = metadata ?: emptyMap<String, String>()

        @JvmStatic
        fun debug(logger: Any?, tag: String, message: String, metadata: Map<*, *>?, mask: Int) =
            facade(logger).logDebug(tag, message, meta(metadata), null)

        @JvmStatic
        fun logDebug(logger: Any?, tag: String, message: String, metadata: Map<*, *>?, mask: Int) =
            facade(logger).logDebug(tag, message, meta(metadata), null)

        @JvmStatic
        fun log(logger: Any?, tag: String, message: String, metadata: Map<*, *>?, mask: Int) =
            facade(logger).logDebug(tag, message, meta(metadata), null)

        @JvmStatic
        fun info(logger: Any?, tag: String, message: String, metadata: Map<*, *>?, mask: Int) =
            facade(logger).logInfo(tag, message, meta(metadata), null)

        @JvmStatic
        fun logInfo(logger: Any?, tag: String, message: String, metadata: Map<*, *>?, mask: Int) =
            facade(logger).logInfo(tag, message, meta(metadata), null)

        @JvmStatic
        fun logEvent(logger: Any?, tag: String, message: String, metadata: Map<*, *>?, mask: Int) =
            facade(logger).logInfo(tag, message, meta(metadata), null)

        @JvmStatic
        fun logMessage(logger: Any?, tag: String, message: String, metadata: Map<*, *>?, mask: Int) =
            facade(logger).logInfo(tag, message, meta(metadata), null)

        @JvmStatic
        fun warning(logger: Any?, tag: String, message: String, metadata: Map<*, *>?, throwable: Throwable?, mask: Int) =
            facade(logger).logWarning(tag, message, meta(metadata), throwable)

        @JvmStatic
        fun logWarning(logger: Any?, tag: String, message: String, metadata: Map<*, *>?, throwable: Throwable?, mask: Int) =
            facade(logger).logWarning(tag, message, meta(metadata), throwable)

        @JvmStatic
        fun error(logger: Any?, tag: String, message: String, metadata: Map<*, *>?, throwable: Throwable?, mask: Int) =
            facade(logger).logError(tag, message, meta(metadata), throwable)

        @JvmStatic
        fun logError(logger: Any?, tag: String, message: String, metadata: Map<*, *>?, throwable: Throwable?, mask: Int) =
            facade(logger).logError(tag, message, meta(metadata), throwable)

        @JvmStatic
        fun logWithError(logger: Any?, tag: String, message: String, metadata: Map<*, *>?, throwable: Throwable?, mask: Int) =
            facade(logger).logError(tag, message, meta(metadata), throwable)

        @JvmStatic
        @JvmName("logWithLevel\$default")
        fun logWithLevelDefault(logger: Any?, tag: String, message: String, metadata: Map<*, *>?, throwable: Throwable?, mask: Int) =
            facade(logger).logError(tag, message, meta(metadata), throwable)
    }
}
