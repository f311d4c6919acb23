/*
 * Exposes the current ConfiguredState, a flow of states for a given tag, and a setter for the
 * requested mode.
 */
package app.sensor;

public interface StateHolder {
    kotlinx.coroutines.flow.Flow<ConfiguredState> getFlow(String tag);

    ConfiguredState getState();

    void setMode(RequestedMode mode);
}
