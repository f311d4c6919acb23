/*
 * Push-message service that supplies MgoNotificationHelper to the shared
 * DwPushMessageIntentService as its flavor notification helper. This is the same helper type that
 * DwApp.getNotificationHelper returns.
 */
package com.talvario.enterprise.mercurygo;

import android.content.Context;

import com.talvario.drivewell.app.DwNotificationHelper;
import com.talvario.drivewell.app.DwPushMessageIntentService;

import app.sensor.SensorHelpers;

public final class MgoPushMessageIntentService extends DwPushMessageIntentService {
    @Override // com.talvario.drivewell.app.DwPushMessageIntentService
    public DwNotificationHelper getFlavorNotificationHelper(Context context) {
        SensorHelpers.checkParameterNotNull(context, "context");
        // A fresh helper is built on every call.
        return new MgoNotificationHelper(context);
    }
}
