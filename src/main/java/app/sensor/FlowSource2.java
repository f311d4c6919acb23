/*
 * Pairs a flow getter with a subscribe method that takes a StateTransition.
 */
package app.sensor;

import kotlinx.coroutines.flow.Flow;

public interface FlowSource2 {
    Flow observe();

    void subscribe(StateTransition stateTransition);
}
