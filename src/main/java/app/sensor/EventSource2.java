package app.sensor;

import kotlinx.coroutines.flow.StateFlow;

public interface EventSource2 {

    /**
     * Exposes events as an e0_2 flow for callers to collect.
     */
    StateFlow events();

}
