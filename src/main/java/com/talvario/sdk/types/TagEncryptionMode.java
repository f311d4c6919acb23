package com.talvario.sdk.types;

/**
 * Whether the tag connection must be encrypted: never, when the tag offers it, or always.
 */
public enum TagEncryptionMode {
    NEVER,
    OPTIONAL,
    ALWAYS;

    /** The mode of a configuration value; an unknown value gives OPTIONAL. */
    public static TagEncryptionMode fromString(String value) {
        if (value != null) {
            for (TagEncryptionMode mode : values()) {
                if (mode.name().equalsIgnoreCase(value.trim())) {
                    return mode;
                }
            }
        }
        return OPTIONAL;
    }
}
