package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.FlowCollector

/** Waits forever to keep a flow running until cancellation. */
internal class NeverCompletingCollector {
    /** Waits until the coroutine scope is cancelled. */
    suspend operator fun invoke(collector: FlowCollector<*>) {
        // Nothing is emitted, and the flow never completes normally, only by cancellation.
        awaitCancellation()
    }
}
