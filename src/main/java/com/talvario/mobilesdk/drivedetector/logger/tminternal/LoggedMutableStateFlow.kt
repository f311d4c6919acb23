/*
 * Wraps a MutableStateFlow and forwards everything to the delegate, but logs each assignment to
 * value with from and to text produced by mapping.
 */
package com.talvario.mobilesdk.drivedetector.logger.tminternal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class LoggedMutableStateFlow<T>(
    val logName: String,
    val mapping: (T) -> String,
    val log: (String, Map<String, String>, Throwable?) -> Unit,
    val delegate: MutableStateFlow<T>,
) : MutableStateFlow<T> by delegate {

    override suspend fun collect(collector: FlowCollector<T>): Nothing = delegate.collect(collector)

    /**
     * Goes straight to the delegate, so values emitted this way are not logged, like the other
     * delegated writers such as tryEmit and compareAndSet.
     */
    override suspend fun emit(value: T) {
        delegate.emit(value)
    }

    override var value: T
        get() = delegate.value
        set(value) {
            val from = delegate.value.let(mapping)
            val to = value.let(mapping)
            // Logged on every set, even when the new value equals the old one.
            log.invoke(logName, mapOf("from" to from, "to" to to), null)
            delegate.value = value
        }
}
