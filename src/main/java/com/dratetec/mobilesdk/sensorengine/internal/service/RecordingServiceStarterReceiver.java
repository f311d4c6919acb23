/*
 * Runs when its broadcast is delivered: logs an info line, then works on two parts of the shared
 * engine component in a set order, the state machine first and the controller second.
 */
package com.dratetec.mobilesdk.sensorengine.internal.service;

import app.sensor.EngineHolder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

import kotlin.collections.MapsKt;

import app.sensor.AppComponents;
import app.sensor.SensorHelpers;
import app.sensor.SessionControl;
import app.sensor.LoggerFacade;
import app.sensor.Controller;

/**
 * Activates the session state machine and then starts the timer service. Each step is skipped
 * quietly while EngineHolder.component is null, so a broadcast that arrives before the component
 * exists only logs.
 */
public final class RecordingServiceStarterReceiver extends BroadcastReceiver {
    public static final int DEFAULT_VALUE = 0;
    
    @Override
    public final void onReceive(Context context, Intent intent) {
        SensorHelpers.checkParameterNotNull(context, "context");
        SensorHelpers.checkParameterNotNull(intent, "intent");
        // An empty map, so the log entry carries no extra context fields.
        Map<String, Object> appContext = MapsKt.emptyMap();
        LoggerFacade.instance.logInfo("RecordingServiceStarterReceiver", "Receiver starting RecordingService", appContext, null);
        AppComponents appComponent = EngineHolder.component;
        if (appComponent == null) {
            appComponent = null;
        }
        // A missing component or state machine skips activation without affecting the controller
        // step below.
        SessionControl stateMachine = appComponent != null ? appComponent.getStateMachine() : null;
        if (stateMachine != null) {
            stateMachine.activate();
        }
        // EngineHolder.component is read again rather than reused, so if it changes during
        // activate(), start() is called on the controller of the newer component.
        AppComponents appComponent2 = EngineHolder.component;
        if (appComponent2 == null) {
            appComponent2 = null;
        }
        Controller timerService = appComponent2 != null ? appComponent2.getEventQueue() : null;
        if (timerService != null) {
            timerService.start();
        }
    }
}
