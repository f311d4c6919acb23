/*
 * Records start, stop and fail states per collector class and exposes them as a flow.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.CollectorState;

import kotlinx.coroutines.flow.Flow;

public interface CollectorStateTracker {
    void clearStates();

    Flow observeStates();

    void updateState(kotlin.reflect.KClass collector, CollectorState state);
}
