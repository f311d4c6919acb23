package com.talvario.sdk.types;

/**
 * An SDK call used in a way the SDK does not support.
 */
public class CmtRuntimeException extends RuntimeException {

    public CmtRuntimeException(String message) {
        super(message);
    }
}
