/*
 * Interface that turns a sensor engine configuration into a working sensor engine instance.
 */
package com.talvario.sdk.internal.onecmt;

import app.events.SensorEngine;
import app.events.SensorEngineConfiguration;

public interface SensorEngineFactory {
    SensorEngine createSensorEngine(SensorEngineConfiguration sensorEngineConfiguration);
}
