@file:JvmName("ProducerChannels")

package app.sensor

import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel

/**
 * trySend for the Java callbacks of the engine's callback flows (sensor, location and Pablo
 * listeners), which cannot name the mangled member. The result goes to the caller's reporting.
 */
@JvmName("trySend")
fun <E> trySend(channel: SendChannel<E>, element: E): ChannelResult<Unit> = channel.trySend(element)

/** ChannelResult.isSuccess for the same Java callers. */
@JvmName("isSuccess")
fun isSuccess(result: ChannelResult<*>): Boolean = result.isSuccess
