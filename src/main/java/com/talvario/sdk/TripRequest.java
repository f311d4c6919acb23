package com.talvario.sdk;

/**
 * One request to the trip detector: a numbered id for the log, the component that made it and
 * what triggered it.
 */
public abstract class TripRequest {
    public final int id;
    public final String source;
    public final String trigger;

    protected TripRequest(int id, String source, String trigger) {
        this.id = id;
        this.source = source;
        this.trigger = trigger;
    }

    @Override
    public String toString() {
        return "TripRequest{id=" + id + ", source=" + source + ", trigger=" + trigger + "}";
    }
}
