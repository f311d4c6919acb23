/*
 * Reacts to any broadcast it receives by logging the call at error level and, when the engine has
 * published its component graph to EngineHolder, asking that graph's location source to stop.
 */
package com.dratetec.mobilesdk.sensorengine.internal.util;

import app.sensor.EngineHolder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.collections.MapsKt;

import app.sensor.AppComponents;
import app.sensor.LoggerFacade;
import app.sensor.StatusCallback;

public final class StartReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        LoggerFacade.instance.logError("StartReceiver", "StartReceiver invoked", MapsKt.emptyMap(), null);
        AppComponents appComponent = EngineHolder.component;
        if (appComponent == null) {
            appComponent = null;
        }
        // If no component has been published yet, or it has no location source, the receiver only
        // logs the call.
        StatusCallback locationSource = appComponent != null ? appComponent.getLocationSource() : null;
        if (locationSource != null) {
            locationSource.onStop();
        }
    }
}
