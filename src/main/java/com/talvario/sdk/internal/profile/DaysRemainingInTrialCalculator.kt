package com.talvario.sdk.internal.profile

import android.text.format.DateUtils
import com.talvario.sdk.CLog
import com.talvario.sdk.CoreProfileDataStore
import com.talvario.sdk.util.TimeZoneUtils
import java.util.Date
import kotlin.math.ceil

class DaysRemainingInTrialCalculator(private val coreProfileDataStore: CoreProfileDataStore) {

    fun calculate(): Int {
        val expirationTimeStamp = coreProfileDataStore.expirationTimeStamp
        // A zero timestamp means no expiration date. Otherwise the count is rounded up, so any
        // part of a day counts as a whole day. For example, 36 hours left gives ceil(1.5) = 2, and
        // 12 hours past gives ceil(-0.5) = 0.
        val daysRemaining =
            if (expirationTimeStamp != 0L) {
                // The result of a divide between long variables is
                // always a long and then we lose millis, so cast them to double
                // and then ceil the result
                val d = (expirationTimeStamp - Date().time).toDouble() / DateUtils.DAY_IN_MILLIS
                ceil(d).toInt().also {
                    CLog.d(TAG, "daysRemaining=$it")
                }
            } else {
                // treat indefinite expiration date as positive value
                Integer.MAX_VALUE
            }
        // Below zero only once a full day has gone by since expiration, because ceil maps the
        // first day after it to 0.
        val hasPassed = daysRemaining < 0
        // Logs only when the stored flag disagrees with hasPassed, then stores hasPassed, so
        // repeated calls in an unchanged state stay quiet.
        if (
            coreProfileDataStore.isExpirationTimeStampAvailable &&
            coreProfileDataStore.hasLoggedExpirationDate(!hasPassed) != hasPassed
        ) {
            CLog.i(
                TAG,
                "User expiration_date has " + (if (hasPassed) "passed" else "not passed") +
                        ". expiration_date is set to " + TimeZoneUtils.ISO_8610_DATEFORMAT.format(
                    Date(expirationTimeStamp)
                )
            )
            coreProfileDataStore.setExpirationDateLogged(hasPassed)
        }
        return daysRemaining
    }

    companion object {
        private const val TAG = "UserManager"
    }
}
