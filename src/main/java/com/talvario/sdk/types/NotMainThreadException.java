package com.talvario.sdk.types;

/** A manager call that must run on the main thread came from another thread. */
public class NotMainThreadException extends RuntimeException {
    public NotMainThreadException() {
        super("must be called on the main thread");
    }
}
