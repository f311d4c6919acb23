package com.talvario.sdk;

/**
 * What the trip detector believes when it asks the service to start
 * (com.talvario.EXTRA_TRIP_START_DETECTED_BELIEF): driving (DR), a motion to be checked by an active
 * monitoring phase (AM), a passive burst of recording (PB), or not driving (ND). The code travels
 * as an int extra.
 */
public enum DetectorBelief {
    DR(0),
    AM(1),
    PB(2),
    ND(3);

    private final int code;

    DetectorBelief(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int getValue() {
        return code;
    }

    /** The belief with this code; null for an unknown code. */
    public static DetectorBelief fromCode(int code) {
        for (DetectorBelief belief : values()) {
            if (belief.code == code) {
                return belief;
            }
        }
        return null;
    }

    public static DetectorBelief fromValue(int value) {
        return fromCode(value);
    }
}
