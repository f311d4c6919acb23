package com.talvario.drivewell.features.sms.data.service;

import kotlinx.coroutines.channels.ReceiveChannel;

/**
 * Listens for a verification SMS through the SMS Retriever API and exposes the message text
 * through a channel.
 */
public interface DWSmsRetriever {

    String SMS_RETRIEVED_INTENT_FILTER = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    String SMS_SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";

    /**
     * Start listening for an SMS containing your verification code.
     *
     * @see com.google.android.gms.auth.api.phone.SmsRetrieverClient
     */
    void startRetrievingSms();

    /**
     * Stop listening for SMS.
     */
    void stopRetrievingSms();

    /**
     * A convenience method that provides a channel to consume the message from SMS receiver.
     *
     * @return A channel to consume the message.
     */
    ReceiveChannel<String> getSmsMessage();

    final class Companion {

        /**
         * Must stay equal to the interface constants, because SmsBroadcastReceiver matches intent
         * actions against this copy.
         */
        public static final String SMS_RETRIEVED_INTENT_FILTER = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
        public static final String SMS_SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";

        private Companion() {
        }

    }
}
