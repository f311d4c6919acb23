package app.sensor;

import kotlinx.coroutines.flow.h_2;

public interface StatusFlowProvider {

    /**
     * Returns the status stream to collect.
     */
    h_2 observe();

}
