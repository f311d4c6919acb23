/*
 * Keeps the last value seen in a shared reference and pairs it with each new value before passing
 * the result downstream.
 */
package app.sensor

import app.flow.ScanMarker
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Emits operation(previous, current) for every value after the first one.
class ScanFlowCollector(
    val accumulator: Ref.ObjectRef<Any?>,
    val downstream: FlowCollector<Any?>,
    val operation: (Any?, Any?) -> Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val old = accumulator.element
        if (old !== ScanMarker.UNSET) {
            val new = operation(old, value)
            downstream.emit(new)
        }
        // This runs after emitting, so the UNSET start value blocks any output for the first
        // input. For example, inputs 1, 2, 3 give operation(1,2) and then operation(2,3).
        accumulator.element = value
    }
}
