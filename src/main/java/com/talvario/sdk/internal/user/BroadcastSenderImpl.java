/*
 * Sends an explicit broadcast to the SDK's own AuthReceiver when auth state changes, carrying the
 * short user id as an extra.
 */
package com.talvario.sdk.internal.user;

import android.content.Context;
import android.content.Intent;

import com.talvario.sdk.AuthReceiver;

import app.sensor.SensorHelpers;

public final class BroadcastSenderImpl implements BroadcastSender {

    private final Context context;

    public BroadcastSenderImpl(Context context) {
        SensorHelpers.checkParameterNotNull(context, "context");
        this.context = context;
    }

    @Override
    public void sendAuthStateChanged(long shortUserId) {
        // Naming the receiver class makes the intent explicit, so it is delivered to that
        // component.
        Intent intent = new Intent(context, AuthReceiver.class);
        intent.setAction("com.talvario.action.ACTION_USER_AUTH_CHANGE");
        intent.putExtra("com.talvario.extra.EXTRA_SHORT_USER_ID", shortUserId);

        context.sendBroadcast(intent);
    }

}
