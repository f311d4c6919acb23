package com.talvario.sdk;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A trip request numbered in the order made since the process started.
 */
public class TripRequestImpl extends TripRequest {
    private static final AtomicInteger nextId = new AtomicInteger(1);

    public TripRequestImpl(String source, String trigger) {
        super(nextId.getAndIncrement(), source, trigger);
    }
}
