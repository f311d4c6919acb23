package com.talvario.sdk.types;

/**
 * How trips are detected: by the phone alone, by a tag, by an external source, or by an external
 * source with a tag. Stored by its code ("active_drive_detector").
 */
public enum DriveDetectorType {
    PHONE_ONLY(0),
    TAG(1),
    EXTERNAL_ONLY(2),
    EXTERNAL_WITH_TAG(3);

    private final int code;

    DriveDetectorType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The type with this code, or null for an unknown code. */
    public static DriveDetectorType getEnum(int code) {
        for (DriveDetectorType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}
