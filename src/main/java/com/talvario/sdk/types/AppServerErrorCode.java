package com.talvario.sdk.types;

/**
 * The error codes of the app server ("error_code" of an error answer), each with its numeric key.
 * The app's error-message arrays are indexed by the key.
 */
public enum AppServerErrorCode {
    UNKNOWN(0),
    UNIQUENESS_FAILURE(1),
    BAD_REQUEST(2),
    NOT_AUTHORIZED(3),
    ACCOUNT_NOT_FOUND(4),
    WRONG_AUTH_CODE(5),
    AUTH_CODE_EXPIRED(6),
    ALREADY_REGISTERED(7),
    ALREADY_ACTIVATED(8),
    POLICY_NOT_UNIQUE(9);

    private final int key;

    AppServerErrorCode(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    /** The code with this key; an unknown key gives UNKNOWN. */
    public static AppServerErrorCode fromKey(int key) {
        for (AppServerErrorCode code : values()) {
            if (code.key == key) {
                return code;
            }
        }
        return UNKNOWN;
    }
}
