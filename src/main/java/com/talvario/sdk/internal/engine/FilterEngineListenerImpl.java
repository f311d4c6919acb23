/*
 * Adapter that passes EngineCallbacks calls on to two listeners. isActive answers with
 * DuplicateListener.onDuplicateEngineDetected. onProgress, onError and onWarning forward to the
 * EngineEventListener as onEngineEvent, onPhoneImpactEvent and onTagImpactEvent respectively,
 * passing their arguments through unchanged.
 */
package com.talvario.sdk.internal.engine;

import com.talvario.FilterEngine.DuplicateListener;
import com.talvario.FilterEngine.EngineEventListener;

import app.sensor.SensorHelpers;

import app.events.EngineCallbacks;

public final class FilterEngineListenerImpl implements EngineCallbacks {
    private final EngineEventListener eventListener;
    private final DuplicateListener duplicateListener;

    @Override
    public boolean isActive() {
        return this.duplicateListener.onDuplicateEngineDetected();
    }

    @Override
    public void onProgress(int i, int i2) {
        this.eventListener.onEngineEvent(i, i2);
    }

    /**
     * The file path given here reaches the listener as a phone impact event, not as an error;
     * onWarning below does the same with tag impact events.
     */
    @Override
    public void onError(String filePath) {
        this.eventListener.onPhoneImpactEvent(filePath);
    }

    public FilterEngineListenerImpl(DuplicateListener duplicateListener, EngineEventListener eventListener) {
        SensorHelpers.checkParameterNotNull(duplicateListener, "duplicateListener");
        SensorHelpers.checkParameterNotNull(eventListener, "eventListener");
        this.duplicateListener = duplicateListener;
        this.eventListener = eventListener;
    }

    @Override
    public void onWarning(String value) {
        this.eventListener.onTagImpactEvent(value);
    }
}
