package com.talvario.drivewell.app.configuration;

/**
 * Thrown by a provider whose fetch failed; the cause carries the network or parse error.
 */
public class ClientConfigException extends RuntimeException {
    public ClientConfigException(Throwable cause) {
        super(cause);
    }

    public ClientConfigException(String message) {
        super(message);
    }
}
