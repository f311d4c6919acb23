package com.talvario.drivewell.features.hardbrakingalert.data.repo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talvario.drivewell.features.hardbrakingalert.ui.GenerateOptOutNotification

/** Fired by the alarm that [OptOutSchedulerImpl] sets; shows the opt-out reminder. */
class OptOutReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        GenerateOptOutNotification(context).optOutNotification()
    }
}
