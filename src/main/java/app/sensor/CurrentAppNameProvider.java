/*
 * Returns the name of the mode configured in the recording manager's current state, or an empty
 * string.
 */
package app.sensor;

public final class CurrentAppNameProvider implements NamedItem {
    public final RecordingManager recordingManager;

    public CurrentAppNameProvider(RecordingManager recordingManager) {
        SensorHelpers.checkParameterNotNull(recordingManager, "recordingManager");
        this.recordingManager = recordingManager;
    }

    @Override
    public final String getName() {
        StateConfigParams stateConfigParams;
        ConfiguredMode configuredMode;
        ConfiguredState state = this.recordingManager.getState();
        // Each link (the state, its config params, the mode and its name) is checked in turn, so a
        // missing value at any depth yields "" instead of throwing.
        return (state == null || (stateConfigParams = state.stateConfigParams) == null || (configuredMode = stateConfigParams.configuredMode) == null || configuredMode.name == null) ? "" : configuredMode.name;
    }
}
