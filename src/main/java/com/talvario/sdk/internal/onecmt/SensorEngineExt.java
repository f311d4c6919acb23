/*
 * Extends the sensor engine interface with a flow of boolean enabled-state values.
 */
package com.talvario.sdk.internal.onecmt;

import kotlinx.coroutines.flow.Flow;

import app.events.SensorEngine;

public interface SensorEngineExt extends SensorEngine {

    Flow<Boolean> getEnabled();
}
