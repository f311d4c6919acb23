/*
 * Flow body that emits nothing and stays suspended until its coroutine is cancelled, then ends
 * with a cancellation exception.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.FlowCollector

class NeverEndingSuspendLambda : suspend (FlowCollector<Any?>) -> Nothing {
    override suspend fun invoke(collector: FlowCollector<Any?>): Nothing {
        awaitCancellation()
    }
}
