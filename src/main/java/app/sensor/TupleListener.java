/*
 * Callback that receives each tuple through a suspending call that completes with Unit.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TupleListener {
    Object onTuple(Tuple tuple, Continuation<? super Unit> cont);
}
