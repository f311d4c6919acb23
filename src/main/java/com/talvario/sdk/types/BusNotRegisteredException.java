package com.talvario.sdk.types;

/** A manager was used before it registered on the SDK bus. */
public class BusNotRegisteredException extends RuntimeException {
    public BusNotRegisteredException() {
        super("manager not registered on the bus");
    }
}
