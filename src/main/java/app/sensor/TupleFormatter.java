/*
 * Renders a sensor data Tuple as a String.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple;

public interface TupleFormatter {
    String format(Tuple tuple);
}
