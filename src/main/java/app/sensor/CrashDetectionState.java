/*
 * One accessor returns the StateFlow that an implementation exposes to its callers.
 */
package app.sensor;

public interface CrashDetectionState {
    kotlinx.coroutines.flow.StateFlow getFlow();
}
