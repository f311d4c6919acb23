/*
 * Contract for a flow built from a delay given in milliseconds.
 */
package app.sensor;

import kotlinx.coroutines.flow.Flow;

public interface DelayedFlowSource {
    Flow observeDelayed(long millis);
}
