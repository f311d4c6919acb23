/*
 * Returns true for any tuple that is not a StateChangeTuple; subclasses of StateChangeTuple also
 * yield false.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.StateChangeTuple
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple

internal object NotStateChangeTuplePredicate : Function1<Tuple, Boolean> {
    override fun invoke(p1: Tuple): Boolean {
        return p1 !is StateChangeTuple
    }
}
