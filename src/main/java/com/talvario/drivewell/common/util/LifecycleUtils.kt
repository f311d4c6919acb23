/*
 * Ties lifecycle events, flows and suspend blocks to a LifecycleOwner. eventsAsFlow feeds the
 * filtered variants. The launch helpers collect in lifecycleScope and differ only in their minimum
 * state, and the Fragment helper restarts its block on the view lifecycle.
 */
package com.talvario.drivewell.common.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.take

// Emits every lifecycle event; the observer is removed when the collector stops.
fun Lifecycle.eventsAsFlow(main: CoroutineDispatcher): Flow<Lifecycle.Event> = callbackFlow {
    // trySendBlocking waits for buffer space rather than dropping an event.
    val observer = LifecycleEventObserver { _, event ->  trySendBlocking(event) }
    // Registering replays events up to the current state, so a RESUMED lifecycle emits ON_CREATE,
    // ON_START and ON_RESUME at once.
    addObserver(observer)
    awaitClose { removeObserver(observer) }
}.flowOn(main)


fun Lifecycle.eventsAsFlowFiltered(main: CoroutineDispatcher, event: Lifecycle.Event): Flow<Lifecycle.Event> {
    return eventsAsFlow(main).filter { it == event }
}

fun Lifecycle.eventsAsFlowFiltered(main: CoroutineDispatcher, event: Lifecycle.Event, count: Int): Flow<Lifecycle.Event> {
    // take completes after count matches, which cancels the producer and removes the observer;
    // take rejects a count below 1.
    return eventsAsFlow(main).filter { it == event }.take(count)
}

fun <T> Flow<T>.launchFlowInLifecycle(lifecycleOwner: LifecycleOwner) {
    // The Job from launchIn is discarded, so collection lasts until the owner is destroyed.
    flowWithLifecycle(
        lifecycle = lifecycleOwner.lifecycle,
        minActiveState = Lifecycle.State.CREATED,
    )
        .launchIn(lifecycleOwner.lifecycleScope)
}

/**
 * Collection is cancelled on ON_STOP and restarted from scratch on ON_START.
 */
fun <T> Flow<T>.launchFlowInLifecycleStarted(lifecycleOwner: LifecycleOwner) {
    flowWithLifecycle(
        lifecycle = lifecycleOwner.lifecycle,
        minActiveState = Lifecycle.State.STARTED,
    )
        .launchIn(lifecycleOwner.lifecycleScope)
}

// Runs the block each time the view lifecycle reaches the given state.
fun Fragment.runInLifecycle(
    runInState: Lifecycle.State = Lifecycle.State.CREATED,
    block: suspend () -> Unit
) {
    // viewLifecycleOwner throws when the fragment has no view, so call this only once the view
    // exists.
    lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(runInState) { block() }
    }
}
