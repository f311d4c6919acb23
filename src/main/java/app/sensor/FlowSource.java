package app.sensor;

import kotlinx.coroutines.flow.Flow;

/**
 * A flow source that provides a stream of data.
 *
 * <p>This interface defines the contract for sources that provide a continuous stream of data as a
 * Flow.
 */
public interface FlowSource {
  /**
   * observe takes no argument; the other two are keyed by a SensorReading.
   */
  Flow observe();

  Flow observeChanges(SensorReading reading);

  Flow observeReading(SensorReading reading);
}
