package com.talvario.sdk.bus;

import v4.MessageBus;

/** The global event bus. */
public class BusProvider {
    /**
     * One bus for the whole process; every caller of getInstance shares it.
     */
    private static final ThreadedBus bus = new ThreadedBus();

    public static MessageBus getInstance() {
        return bus;
    }
}
