package app.sensor;

import app.events.UploadConfiguration;

import kotlinx.coroutines.flow.e0_2;

/**
 * Exposes the current state as a flow and accepts a replacement upload configuration.
 */
public interface ConfigStore {

    e0_2 observeState();

    void setConfig(final UploadConfiguration uploadConfiguration);

}
