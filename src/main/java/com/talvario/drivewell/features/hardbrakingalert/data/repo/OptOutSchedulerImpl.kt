/*
 * Schedules a one-time broadcast to OptOutReceiver one hour after the call through AlarmManager;
 * nothing is stored here, and each call sets a new alarm.
 */
package com.talvario.drivewell.features.hardbrakingalert.data.repo

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.talvario.sdk.CLog

class OptOutSchedulerImpl(private val context: Context) : OptOutScheduler {

    private val alarmManager = context.getSystemService(AlarmManager::class.java)

    override fun scheduleOptOut() {

        val timeForOptOut = System.currentTimeMillis() + 60 * 60 * 1000
        val intent = Intent(context, OptOutReceiver::class.java)
        // The request code is the current time truncated to Int, so separate calls usually get
        // distinct PendingIntents instead of replacing one.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            System.currentTimeMillis().toInt(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // RTC does not wake the device, and setAndAllowWhileIdle lets the alarm fire during idle
        // mode, possibly later than the set time.
        alarmManager.setAndAllowWhileIdle(
            AlarmManager.RTC,
            timeForOptOut,
            pendingIntent
        )
        CLog.i(TAG, "HBA opt out notification is scheduled at $timeForOptOut")
    }

    companion object {
        private const val TAG = "HbaOptOutSchedulerImpl"
    }
}
