/*
 * Interface for anything that builds a sensor engine configuration on demand.
 */
package com.talvario.sdk.internal.onecmt;

import app.events.SensorEngineConfiguration;

public interface SensorEngineConfigFactory {
    SensorEngineConfiguration create();
}
