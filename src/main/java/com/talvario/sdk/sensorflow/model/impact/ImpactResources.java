/*
 * Holds no resource members; the private constructor blocks instantiation.
 */
package com.talvario.sdk.sensorflow.model.impact;

/**
 * Resource identifiers.
 */
public final class ImpactResources {
    private ImpactResources() {
    }
}
