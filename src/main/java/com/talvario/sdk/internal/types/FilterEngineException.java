package com.talvario.sdk.internal.types;

/**
 * A call into the filter engine failed; it wraps the engine's exception.
 */
public class FilterEngineException extends RuntimeException {

    public FilterEngineException(Throwable cause) {
        super(cause);
    }
}
