package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.StateSnapshot;

/**
 * Source of the current StateSnapshot.
 */
public interface StateProvider {
    StateSnapshot getState();
}
