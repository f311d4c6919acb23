package com.talvario.drivewell.features.hardbrakingalert.data.repo

/** Schedules the reminder that tells the user how to switch the hard-brake audio alert off. */
interface OptOutScheduler {
    fun scheduleOptOut()
}
