/*
 * Supplies a flow of ticks for a given interval; this interface does not fix the interval's unit.
 */
package app.sensor;

import kotlinx.coroutines.flow.Flow;

public interface TickSource {
  public abstract Flow observeTicks(long interval);
}
