package com.talvario.sdk.internal.types;

/**
 * The state an SVR beacon advertises (one scan filter each: TagConstants.SVR_UUID_ACTIVE, _PARKED,
 * _INACTIVE); the code is the one the SVR scan hands to SvrUploadWorker.
 */
public enum SvrBeaconType {
    ACTIVE(0),
    PARKED(1),
    INACTIVE(2);

    private final int code;

    SvrBeaconType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The type of a code, or null for a code no type has (-1 when the worker got none). */
    public static SvrBeaconType getBeaconType(int code) {
        for (SvrBeaconType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}
