/*
 * Supplies one untyped coroutine Flow for a caller to collect.
 */
package app.sensor;

public interface FlowSource3 {
    kotlinx.coroutines.flow.Flow getFlow();
}
