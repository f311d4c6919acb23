package com.talvario.sdk.internal.util

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking

/**
 * Simple delegate that helps retrieving the latest value of a [StateFlow] the same way as a variable
 */
internal class CurrentValueDelegate<T>(
    flow: Flow<T>,
    scope: CoroutineScope,
) : ReadOnlyProperty<Any?, T> {

    /**
     * init always assigns this before the constructor returns, so getValue never reads it
     * uninitialized.
     */
    private lateinit var state: StateFlow<T>

    /**
     * The constructing thread waits here, and if the flow never emits, the constructor never
     * returns.
     */
    init {
        // Blocks until the flow has produced its first value
        runBlocking {
            state = flow.stateIn(scope)
        }
    }

    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>,
    ): T {
        return state.value
    }
}
