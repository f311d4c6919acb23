package com.talvario.drivewell.features.sms.data.service

/** Told by [SmsBroadcastReceiver] of a received SMS or of the retriever's failure. */
interface SmsListener {
    fun onSmsReceived(message: String)

    fun onSmsReceiveError(reason: String)
}
