package com.talvario.FilterEngine;

/**
 * Events that the filter engine reports while it processes sensor data: progress and other
 * engine events, and impacts detected on the phone or reported by a tag. The return value is
 * handed back to the engine.
 */
public interface EngineEventListener {
    int onEngineEvent(int event, int value);

    int onPhoneImpactEvent(String impactData);

    int onTagImpactEvent(String impactData);
}
