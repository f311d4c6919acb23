/*
 * Handles a geofence broadcast by logging it, firing GEOFENCE on the timer service of the
 * published component graph, and then asking its location source to start. Each step is skipped
 * when the component or that service is absent, and the intent's contents are never read.
 */
package com.dratetec.mobilesdk.sensorengine.internal.wakeup;

import app.sensor.EngineHolder;

import app.sensor.AppComponents;
import app.sensor.LoggerFacade;
import app.sensor.StateSource;
import app.sensor.StatusCallback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dratetec.mobilesdk.sensorengine.internal.WakeupSignal;

import kotlin.collections.MapsKt;

public final class WakeupGeofenceReceiver extends BroadcastReceiver {
    public static final int defaultValue = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        LoggerFacade.instance.logInfo("WakeupGeofenceReceiver", "WakeupGeofenceReceiver geofence broken", MapsKt.emptyMap(), null);
        AppComponents appComponent = EngineHolder.component;
        if (appComponent == null) {
            appComponent = null;
        }
        StateSource preferences = appComponent != null ? appComponent.getTimerService() : null;
        if (preferences != null) {
            preferences.onTrigger(WakeupSignal.GEOFENCE);
        }
        // The holder is read again here instead of reusing the earlier local. Whatever it holds at
        // this moment decides whether the location source starts.
        AppComponents appComponent2 = EngineHolder.component;
        StatusCallback locationSource = (appComponent2 != null ? appComponent2 : null) != null ? appComponent2.getLocationSource() : null;
        if (locationSource != null) {
            locationSource.onStart();
        }
    }
}
