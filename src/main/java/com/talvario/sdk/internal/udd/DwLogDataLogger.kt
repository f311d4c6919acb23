/*
 * Forwards drive detector log records to CLog. Any call-site details are appended to the message,
 * every '=' becomes ':', and the text is URI-escaped. The record's Android priority picks the CLog
 * level, with any other priority going to Log.wtf.
 */
package com.talvario.sdk.internal.udd

import android.net.Uri
import android.util.Log
import com.talvario.mobilesdk.drivedetector.logger.tminternal.LogData
import com.talvario.mobilesdk.drivedetector.logger.tminternal.LogDataLogger
import com.talvario.sdk.CLog

class DwLogDataLogger : LogDataLogger {
    /**
     * An empty map gives "". Otherwise the result is a space plus the map's text, so {speed=3}
     * gives " {speed=3}", which log then turns into " {speed:3}".
     */
    private fun formatCallSiteInfo(callSiteInfo: Map<String, Any?>) = if(callSiteInfo.isNotEmpty()) " $callSiteInfo" else ""

    // URI-encodes everything except spaces and common punctuation, so characters such as % are escaped
    @Suppress("SameParameterValue") private fun neutralize(s: String) = Uri.encode(s, " .,:;()[]{}'\"-_/")

    override fun log(logData: LogData) {
        val msg = "${logData.message}${formatCallSiteInfo(logData.callSiteInfo)}".replace("=", ":")
        // Any exception thrown while logging is caught and discarded here, so log never throws to
        // its caller.
        runCatching {
            when(logData.priority) {
                Log.VERBOSE -> CLog.v(logData.logSource, neutralize(msg))
                Log.DEBUG -> CLog.d(logData.logSource, neutralize(msg))
                Log.INFO -> CLog.i(logData.logSource, neutralize(msg))
                Log.WARN -> CLog.w(logData.logSource, neutralize(msg))
                Log.ERROR -> CLog.e(logData.logSource, neutralize(msg))
                else -> Log.wtf(logData.logSource, neutralize(msg))
            }
        }
    }
}
