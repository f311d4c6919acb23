package app.sensor;

/**
 * Exposes a single flow through getFlow.
 */
public interface FlowProvider {
  kotlinx.coroutines.flow.e0_2 getFlow();
}
