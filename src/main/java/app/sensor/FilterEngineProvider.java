/*
 * Supplies the filter engine instance to callers.
 */
package app.sensor;

import com.talvario.FilterEngine.FilterEngineIF;

public interface FilterEngineProvider {
  FilterEngineIF getFilterEngine();
}
