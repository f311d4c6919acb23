package app.sensor;

/**
 * The two accessors are separate and need not return the same flow.
 */
public interface StateSnapshot {
   kotlinx.coroutines.flow.h_2 getStateFlow();

   kotlinx.coroutines.flow.h_2 getState();
}
