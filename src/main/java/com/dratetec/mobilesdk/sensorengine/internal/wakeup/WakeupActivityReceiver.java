/*
 * Turns an activity-transition broadcast into a wake-up. It extracts the transition result from
 * the intent, logs each event's transition and activity types, and then fires USER_ACTIVITY on the
 * timer service of the published component graph. The trigger is sent whether or not a result
 * could be extracted.
 */
package com.dratetec.mobilesdk.sensorengine.internal.wakeup;

import app.sensor.EngineHolder;

import app.compose.support.CommonUtils;
import app.sensor.AppComponents;
import app.sensor.LoggerFacade;
import app.sensor.StateSource;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.dratetec.mobilesdk.sensorengine.internal.WakeupSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class WakeupActivityReceiver extends BroadcastReceiver {
    public static final int defaultValue = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        StateSource preferences;
        ActivityTransitionResult result = intent != null ? ActivityTransitionResult.extractResult(intent) : null;
        String transitions;
        if (result != null) {
            List<ActivityTransitionEvent> events = result.getTransitionEvents();
            // The list is sized to the event count. One event with transition type 0 and activity
            // type 7 renders as "[{transitionType=0, activityType=7}]".
            ArrayList<String> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(events, 10));
            for (ActivityTransitionEvent event : events) {
                list.add("{transitionType=" + event.getTransitionType() + ", activityType=" + event.getActivityType() + "}");
            }
            transitions = list.toString();
        } else {
            transitions = null;
        }
        // With no result, String.valueOf turns the null into the text "null", so the log entry
        // always has a result key.
        Map singletonMap = CommonUtils.singletonMap("result", String.valueOf(transitions));
        LoggerFacade.instance.logInfo("WakeupActivityReceiver", "WakeupActivityReceiver activity transition", singletonMap, null);
        AppComponents appComponent = EngineHolder.component;
        if (appComponent == null) {
            appComponent = null;
        }
        // Returns quietly if the engine has not published its components or has no timer service.
        if (appComponent == null || (preferences = appComponent.getTimerService()) == null) {
            return;
        }
        preferences.onTrigger(WakeupSignal.USER_ACTIVITY);
    }
}
