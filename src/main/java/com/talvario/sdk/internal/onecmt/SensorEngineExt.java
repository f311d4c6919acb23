package com.talvario.sdk.internal.onecmt;

import kotlinx.coroutines.flow.h_2;

import app.events.SensorEngine;

/**
 * A SensorEngine that also exposes getEnabled.
 */
public interface SensorEngineExt extends SensorEngine {

    h_2 getEnabled();
}
