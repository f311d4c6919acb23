/*
 * Base for SMS PIN retrievers that get their regex as a constructor argument and return the first
 * matching text of a message.
 */
package com.talvario.drivewell.features.sms.data.service

import com.talvario.sdk.CLog

import java.util.regex.Pattern

/**
 * This class uses regex to retrieve the PIN from an SMS message.
 */
internal abstract class BaseDWSMSPinRetriever(private val smsPinRegexPattern: String) :
    SMSPinRetriever {

    override fun retrievePinFromSms(smsMessage: String): String? = try {
        val pattern = Pattern.compile(smsPinRegexPattern)
        val matcher = pattern.matcher(smsMessage)
        // The pattern is compiled on each call, and the whole first match is returned rather than
        // a capture group; for example, a pattern \d{6} on "Code 123456" gives "123456".
        if (matcher.find()) matcher.group() else null
    } catch (e: Exception) {
        // An invalid pattern or a matching error also ends up here and returns null, the same
        // result as no match.
        CLog.e(TAG, "Unable to retrieve Pin from SMS: $this", e)
        null
    }

    companion object {
        private const val TAG = "BaseDWSMSPinRetriever"
    }

}
