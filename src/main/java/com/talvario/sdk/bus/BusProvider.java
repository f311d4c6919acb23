/*
 * Holds one process-wide ThreadedBus, created when the class loads.
 */
package com.talvario.sdk.bus;

import com.squareup.otto.Bus;

/** The global event bus. */
public class BusProvider {
    private static final ThreadedBus bus = new ThreadedBus();

    public static Bus getInstance() {
        return bus;
    }
}
