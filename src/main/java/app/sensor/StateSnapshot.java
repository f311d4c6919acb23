/*
 * Exposes two state flows through getStateFlow and getState.
 */
package app.sensor;

public interface StateSnapshot {
   kotlinx.coroutines.flow.Flow getStateFlow();

   kotlinx.coroutines.flow.Flow getState();
}
