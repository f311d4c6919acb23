package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData;

import app.base.UnitValue;
import kotlin.coroutines.Continuation;

/**
 * Handles incoming StateData and can be switched on or off.
 */
public interface StateDataHandler {
    Object handleState(StateData stateData, Continuation<? super UnitValue> continuation);

    void setEnabled(boolean enabled);
}
