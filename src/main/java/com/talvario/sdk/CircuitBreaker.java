package com.talvario.sdk;

/**
 * The SDK's circuit breaker, one per process, made from the internal configuration that tunes it.
 */
public class CircuitBreaker {

    private static CircuitBreaker instance;

    private final InternalConfiguration configuration;

    private CircuitBreaker(InternalConfiguration configuration) {
        this.configuration = configuration;
    }

    /** The shared breaker; the configuration of the first call is kept. */
    public static synchronized CircuitBreaker get(InternalConfiguration configuration) {
        if (instance == null) {
            instance = new CircuitBreaker(configuration);
        }
        return instance;
    }
}
