/*
 * Holds the upload configuration: set it, and observe it as a state flow.
 */
package app.sensor;

import app.events.UploadConfiguration;

import kotlinx.coroutines.flow.StateFlow;

public interface ConfigStore {

    StateFlow observeState();

    void setConfig(final UploadConfiguration uploadConfiguration);

}
