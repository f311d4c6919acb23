package com.talvario.drivewell.features.sms.data.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvario.drivewell.common.util.BundleExtKt;
import com.google.android.gms.common.api.Status;

import app.sensor.SensorHelpers;

/**
 * [BroadcastReceiver] that receives the SMS Retriever broadcast.
 */
public final class SmsBroadcastReceiver extends BroadcastReceiver {
    public static final int $stable = 8;
    private SmsListener smsListener;

    /**
     * Receiver method, called by Broadcast Manager when an SMS is received
     * @param context [Context] the app is running in
     * @param intent [Intent] being received
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // A null intent or any action other than SMS_RETRIEVED is ignored.
        if (SensorHelpers.equalsNullable(DWSmsRetriever.Companion.SMS_RETRIEVED_INTENT_FILTER, intent != null ? intent.getAction() : null)) {
            Bundle extras = intent.getExtras();
            // Status is read only when extras exist, so a non-null status code below means extras
            // is non-null.
            Status smsRetrieverStatus = extras != null ? (Status) BundleExtKt.getParcelableSafe(extras, "com.google.android.gms.auth.api.phone.EXTRA_STATUS", Status.class) : null;
            Integer statusCode = smsRetrieverStatus != null ? Integer.valueOf(smsRetrieverStatus.getStatusCode()) : null;

            // Code 0 passes the message to the listener and code 15 reports "Timeout". Any other
            // code, or a missing status, is dropped without a callback.
            if (statusCode != null && statusCode.intValue() == 0) {
                String consentIntent = extras.getString("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                // Reading the field once keeps the null check and the call on the same listener.
                SmsListener smsListener = this.smsListener;
                if (smsListener != null) {
                    smsListener.onSmsReceived(consentIntent);
                }
            } else {
                if (statusCode != null && statusCode.intValue() == 15) {
                    SmsListener smsListener = this.smsListener;
                    if (smsListener != null) {
                        smsListener.onSmsReceiveError("Timeout");
                    }
                }
            }
        }
    }

    /**
     * Registers a listener for when the receiver is used
     * @param listener [SmsListener] - the listener to register
     */
    public final void registerListener(SmsListener listener) {
        // Only one listener is kept; registering again replaces the previous one.
        SensorHelpers.checkParameterNotNull(listener, "listener");
        this.smsListener = listener;
    }


}
