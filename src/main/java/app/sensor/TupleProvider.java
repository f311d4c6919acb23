/*
 * Supplies a single Tuple on demand through a non-suspending getter.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple;

public interface TupleProvider {
    public abstract Tuple getTuple();
}
