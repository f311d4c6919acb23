/*
 * Declares a single source of a Flow built for a given time value.
 */
package app.sensor;

import kotlinx.coroutines.flow.Flow;

public interface AudioStateSource {
    Flow getTimedFlow(long time);
}
