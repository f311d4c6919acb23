package app.sensor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Starts [block] as a child of this scope, with the scope's context and the default start. */
fun CoroutineScope.launchChild(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)

/** Collects this flow, handing each value to [action]; returns when the flow completes. */
suspend fun <T> Flow<T>.collectWith(action: suspend (T) -> Unit) = collect { action(it) }

/** Collects this flow into [collector]; returns when the flow completes. */
suspend fun <T> Flow<T>.collectInto(collector: FlowCollector<T>) = collect(collector)
