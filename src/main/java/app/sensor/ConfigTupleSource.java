/*
 * Exposes one getter returning the current ConfigTuple.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.ConfigTuple;

public interface ConfigTupleSource {
    ConfigTuple getConfigTuple();
}
