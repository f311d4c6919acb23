/*
 * Gives a flow for the named constants passed in, any number of them.
 */
package app.sensor;

import kotlinx.coroutines.flow.Flow;

public interface SensorEventSource {
    Flow observe(NamedConstant... namedConstantArr);
}
