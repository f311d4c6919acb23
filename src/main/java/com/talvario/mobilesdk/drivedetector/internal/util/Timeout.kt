package com.talvario.mobilesdk.drivedetector.internal.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration

/**
 * A timeout that runs [block] once its delay elapses. [restart] replaces any pending delay and
 * has to be called again to run [block] another time; [cancel] drops the pending delay.
 */
class Timeout(private val block: suspend () -> Unit) {
    /**
     * One slot with DROP_OLDEST means trySend never fails, and only the latest restart or cancel
     * is kept.
     */
    private val delays = Channel<Long>(
        capacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    suspend fun run() {
        // collectLatest cancels a pending delay, or a running block, as soon as a newer value
        // arrives.
        delays.consumeAsFlow().collectLatest { delay ->
            // A negative delay means the timeout was cancelled.
            if (delay >= 0) {
                kotlinx.coroutines.delay(delay)
                block()
            }
        }
    }

    suspend fun restart(duration: Duration) {
        delays.trySend(duration.inWholeMilliseconds)
    }

    suspend fun cancel() {
        delays.trySend(-1)
    }
}

/**
 * Launches a [Timeout] in this scope.
 */
fun CoroutineScope.launchTimeout(block: suspend () -> Unit) = Timeout(block).apply {
    launch { run() }
}
