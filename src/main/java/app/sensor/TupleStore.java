/*
 * Sends each incoming tuple to the native engine as formatted text. The tuple's runtime type picks
 * the engine call: location tuples go to setFlag, persistent named tuples to writeText, and other
 * named tuples to putString.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.LocationTuple;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class TupleStore implements TupleListener {
    public final NativeEngine filterEngine;
    public final TupleFormatter tupleSerializer;

    public TupleStore(NativeEngine nativeEngine, TupleFormatter tupleFormatter) {
        SensorHelpers.checkParameterNotNull(nativeEngine, "filterEngine");
        SensorHelpers.checkParameterNotNull(tupleFormatter, "tupleSerializer");
        this.filterEngine = nativeEngine;
        this.tupleSerializer = tupleFormatter;
    }

    @Override // app.sensor.TupleListener
    public final Object onTuple(Tuple tuple, kotlin.coroutines.Continuation continuation) {
        // Formatting runs before any type check, so even a tuple that is later rejected is
        // formatted first.
        String strFormat = this.tupleSerializer.format(tuple);
        boolean z = tuple instanceof LocationTuple;
        Unit unit = Unit.INSTANCE;
        NativeEngine nativeEngine = this.filterEngine;
        if (z) {
            Object objInsertLocation = nativeEngine.setFlag(strFormat, ((LocationTuple) tuple).isGPS(), continuation);
            // A suspended engine call is passed straight back so the caller suspends. Otherwise
            // the engine's result is dropped and Unit is returned.
            if (objInsertLocation == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return objInsertLocation;
            }
        } else {
            // A non-location tuple must implement Labeled, because its name is the key for the
            // engine call.
            if (!(tuple instanceof Labeled)) {
                throw new IllegalStateException(("Tuple except LocationTuple must implement Named interface: " + String.valueOf(tuple.getClass())).toString());
            }
            // Checked only after the Labeled test, so a PersistentNamedTuple must also be Labeled.
            boolean z2 = tuple instanceof PersistentNamedTuple;
            String strName = ((Labeled) tuple).name();
            if (z2) {
                Object objInsertNamedWithMarker = nativeEngine.writeText(strName, strFormat, continuation);
                if (objInsertNamedWithMarker == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return objInsertNamedWithMarker;
                }
            } else {
                Object objInsertNamed = nativeEngine.putString(strName, strFormat, continuation);
                if (objInsertNamed == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return objInsertNamed;
                }
            }
        }
        return unit;
    }
}
