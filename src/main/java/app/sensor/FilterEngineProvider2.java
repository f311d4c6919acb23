/*
 * Declares one accessor that hands out a FilterEngineIF engine.
 */
package app.sensor;

import com.talvario.FilterEngine.FilterEngineIF;

public interface FilterEngineProvider2 {
    FilterEngineIF getFilterEngine();
}
