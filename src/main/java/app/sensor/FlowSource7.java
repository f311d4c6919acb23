package app.sensor;

import kotlinx.coroutines.flow.Flow;

/**
 * Supplies a single Flow.
 */
public interface FlowSource7 {
    Flow getFlow();
}
