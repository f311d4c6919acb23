/*
 * Bridges Kotlin flows and DataStore writes to callers that pass RX.Consumer or RX.Runner objects
 * instead of lambdas. The collecting helpers and updateData launch a coroutine in the given
 * Lifecycle's coroutineScope, so their work is cancelled when that lifecycle is destroyed, and
 * each collected value goes to the consumer's accept. Nothing is returned, so callers cannot
 * cancel a collection themselves.
 */
package com.talvario.drivewell.common.util

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.talvario.drivewell.util.RX
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

/**
 * Emits a pair only after both flows have emitted once; after that, each new value from either
 * side is paired with the other's latest value. For example, 1 then "a" gives (1, "a"), and a
 * later 2 gives (2, "a").
 */
fun <T, R> asCombine(flow1: Flow<T>, flow2: Flow<R>): Flow<Pair<T, R>> {
    return combine(flow1, flow2) { t, u -> t to u }
}

fun <T> DataStore<Preferences>.updateData(
    lifecycle: Lifecycle,
    key: Preferences.Key<T>,
    data: T,
) {
    // The write is fire-and-forget: it is cancelled if the lifecycle is destroyed before edit
    // finishes.
    lifecycle.coroutineScope.launch {
        edit {
            it[key] = data
        }
    }
}

fun <T, R> combineWithRx(
    flow1: Flow<T>,
    flow2: Flow<R>,
    lifecycle: Lifecycle,
    observer: RX.Consumer<Pair<T, R>>,
) {
    lifecycle.coroutineScope.launch {
        asCombine(flow1, flow2).collect {
            observer.accept(it)
        }
    }
}

fun <T> Flow<T>.collectOnceWithRx(
    lifecycle: Lifecycle,
    observer: RX.Consumer<T>,
) {
    lifecycle.coroutineScope.launch {
        // If the flow never emits, the consumer is never called and the coroutine stays suspended
        // until the lifecycle ends.
        collect {
            observer.accept(it)
            // Stop collecting once the first value has been delivered
            this@launch.cancel("Cancelling flow after collecting once")
        }
    }
}

fun <T> Flow<T>.collectWithRx(
    lifecycle: Lifecycle,
    observer: RX.Consumer<T>,
) {
    lifecycle.coroutineScope.launch {
        collect {
            observer.accept(it)
        }
    }
}

fun <T> Flow<T>.takeNWithRx(
    lifecycle: Lifecycle,
    observer: RX.Consumer<T>,
    count: Int,
) {
    lifecycle.coroutineScope.launch {
        // take requires count to be greater than zero and throws otherwise. With a count of 3, the
        // consumer gets the first three values and then collection ends.
        take(count).collect {
            observer.accept(it)
        }
    }
}

fun <T> Flow<T?>.collectWithRxFilterNotNull(
    lifecycle: Lifecycle,
    observer: RX.Consumer<T>,
) {
    // Null values are dropped before they reach the consumer, so it only ever receives non-null
    // values.
    filterNotNull().collectWithRx(lifecycle, observer)
}

fun Fragment.runInLifecycle(block: RX.Runner) {
    runInLifecycle {
        block.run()
    }
}

/*
 * The same helpers in the call form of the Kotlin screens that take the flow (or fragment) as the
 * first argument; the JVM names differ from the extensions, which keep theirs.
 */
@JvmName("collectOnceWithRxOf")
fun <T> collectOnceWithRx(flow: Flow<T>, lifecycle: Lifecycle, observer: RX.Consumer<T>) =
    flow.collectOnceWithRx(lifecycle, observer)

@JvmName("collectWithRxOf")
fun <T> collectWithRx(flow: Flow<T>, lifecycle: Lifecycle, observer: RX.Consumer<T>) =
    flow.collectWithRx(lifecycle, observer)

@JvmName("takeNWithRxOf")
fun <T> takeNWithRx(flow: Flow<T>, lifecycle: Lifecycle, observer: RX.Consumer<T>, count: Int) =
    flow.takeNWithRx(lifecycle, observer, count)

@JvmName("runInLifecycleOf")
fun runInLifecycle(fragment: Fragment, block: RX.Runner) = fragment.runInLifecycle(block)
