/*
 * Base of recorded payloads: each keeps a PayloadType and returns a time-shifted version from
 * shift.
 */
package com.dratetec.mobilesdk.sensorengine.internal.playback.model;

public abstract class Payload {

    private final PayloadType type;

    public Payload(PayloadType payloadType) {
        this.type = payloadType;
    }

    public abstract Payload shift(long timeShiftMs, long delayShiftMs);
}
