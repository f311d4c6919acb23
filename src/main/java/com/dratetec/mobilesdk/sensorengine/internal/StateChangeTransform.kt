package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow block of the state change collector: each change of the state name gives one tuple built from the previous and the new name.
 */
internal class StateChangeTransform(
    private val states: Flow<*>,
    private val transform: (String, String) -> Any?,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        var previous: String? = null
        states.collect { value ->
            val name = value.toString()
            val last = previous
            previous = name
            if (last != null && last != name) {
                collector.emit(transform(last, name))
            }
        }
    }
}
