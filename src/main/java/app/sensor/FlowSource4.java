/*
 * Supplies a single flow of values with no configuration argument.
 */
package app.sensor;

import kotlinx.coroutines.flow.Flow;

public interface FlowSource4 {
    Flow observe();
}
