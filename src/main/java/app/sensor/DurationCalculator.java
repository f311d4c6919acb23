/*
 * Reduces per-key lists of long samples to one long duration per key.
 */
package app.sensor;

import java.util.List;
import java.util.Map;

public interface DurationCalculator {

   Map<String, Long> computeDurations(Map<String, ? extends List<Long>> samples);
}
