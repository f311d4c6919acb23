/*
 * Exposes a state flow whose current value can be read at any time.
 */
package app.sensor;

public interface FlowProvider {
  kotlinx.coroutines.flow.StateFlow getFlow();
}
