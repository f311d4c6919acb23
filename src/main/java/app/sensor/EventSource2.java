package app.sensor;

import kotlinx.coroutines.flow.e0_2;

public interface EventSource2 {

    /**
     * Exposes events as an e0_2 flow for callers to collect.
     */
    e0_2 events();

}
