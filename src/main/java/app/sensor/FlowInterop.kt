@file:JvmName("FlowInterop")

package app.sensor

import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * Coroutine and Duration calls for the engine's Java classes that Java cannot name (members with
 * mangled names and the `catch` operator) or cannot make without a checked exception (runBlocking).
 */

/** trySend for the Java callbacks of the callback flows (sensor, location and Pablo listeners). */
@JvmName("trySend")
fun <E> trySend(channel: SendChannel<E>, element: E): ChannelResult<Unit> = channel.trySend(element)

/** ChannelResult.isSuccess for the same Java callers. */
@JvmName("isSuccess")
fun isSuccess(result: ChannelResult<*>): Boolean = result.isSuccess

/** Flow.catch: failures of the flow go to the action, which may emit in their place. */
fun <T> catchFlow(flow: Flow<T>, action: suspend FlowCollector<T>.(Throwable) -> Unit): Flow<T> = flow.catch(action)

/**
 * runBlocking for Java callers that do not catch the InterruptedException its Java signature
 * declares (the trip detector's and ForegroundServiceBlocker's configuration reads).
 */
fun <T> runBlocking(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    kotlinx.coroutines.runBlocking(context, block)

/** Duration.inWholeMilliseconds (getInWholeMilliseconds-impl), as a delay or timeout argument. */
@JvmName("toDelayMillis")
fun toDelayMillis(duration: Duration): Long = duration.inWholeMilliseconds
