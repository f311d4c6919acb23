package com.talvario.drivewell.features.sms.data.service

/** Reads the PIN out of the text of a received SMS; null when the message holds none. */
interface SMSPinRetriever {
    fun retrievePinFromSms(smsMessage: String): String?
}
