package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a non-null value and maps it to a boolean,
 * to give an indication if further processing is required.
 *
 * @param value the value to emit
 * @return true if the element was emitted
 */
private suspend infix fun <T : Any> FlowCollector<T>.NonNullEmitter(value: T?): Boolean =
    if (value == null) false else {
        // Null values are dropped without emitting; false lets callers skip further processing.
        emit(value)
        true
    }
