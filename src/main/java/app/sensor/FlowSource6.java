/*
 * Exposes one Kotlin flow for callers to collect.
 */
package app.sensor;

public interface FlowSource6 {
    kotlinx.coroutines.flow.Flow flow();
}
