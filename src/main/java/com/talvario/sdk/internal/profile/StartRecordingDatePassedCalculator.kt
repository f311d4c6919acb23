/*
 * Decides whether the stored recording start date has been reached. When the store reports the
 * date as available and its logged state differs from the result, it logs the date at info level
 * and stores the new state.
 */
package com.talvario.sdk.internal.profile

import com.talvario.drivewell.app.AppLogUtils
import com.talvario.sdk.CLog
import com.talvario.sdk.CoreProfileDataStore
import com.talvario.sdk.util.TimeZoneUtils
import java.util.Date

class StartRecordingDatePassedCalculator(private val coreProfileDataStore: CoreProfileDataStore) {

    fun hasStartRecordingDatePassed(): Boolean {
        val recordingStartDate = coreProfileDataStore.recordingStartDate
        // A start date of 0 or below counts as already passed; a positive one passes only once it
        // is strictly earlier than the current wall-clock time, so a date equal to now has not
        // passed.
        val afterStartRecordingDate =
            recordingStartDate <= 0 || recordingStartDate < System.currentTimeMillis()
        AppLogUtils.logVerboseBoolean(
            "isAfterStartRecordingDate ",
            afterStartRecordingDate,
            TAG
        )
        if (coreProfileDataStore.isRecordingStartDateAvailable &&
            coreProfileDataStore.hasLoggedRecordingStartDate(!afterStartRecordingDate) != afterStartRecordingDate
        ) {
            CLog.i(
                TAG,
                "User start_recording_date has " + (if (afterStartRecordingDate) "passed" else "not passed") +
                        ". start_recording_date is set to " + TimeZoneUtils.ISO_8610_DATEFORMAT.format(
                    Date(recordingStartDate)
                )
            )
            coreProfileDataStore.setRecordingStartLogged(afterStartRecordingDate)
        }
        return afterStartRecordingDate
    }

    companion object {
        private const val TAG = "UserManager"
    }
}
