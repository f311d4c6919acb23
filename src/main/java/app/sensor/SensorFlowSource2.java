/*
 * Supplies one Kotlin Flow whose element type is left raw.
 */
package app.sensor;

import kotlinx.coroutines.flow.Flow;

public interface SensorFlowSource2 {
    Flow getFlow();
}
