package app.sensor;

import kotlinx.coroutines.flow.Flow;

public interface StatusFlowProvider {

    /**
     * Returns the status stream to collect.
     */
    Flow observe();

}
