/*
 * Declares a suspending handler for StateData records and a switch that enables or disables it.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface StateDataHandler {
    Object handleState(StateData stateData, Continuation<? super Unit> continuation);

    void setEnabled(boolean enabled);
}
