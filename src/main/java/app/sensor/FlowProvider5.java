/*
 * Contract for anything that exposes a single untyped Kotlin Flow.
 */
package app.sensor;

import kotlinx.coroutines.flow.Flow;

public interface FlowProvider5 {
    Flow getFlow();
}
