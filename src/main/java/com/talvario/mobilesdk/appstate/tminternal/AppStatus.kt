/*
 * An immutable snapshot of the app's power and visibility conditions, pairing a time value with
 * battery restriction, screen, user presence, doze, standby bucket and importance.
 */
package com.talvario.mobilesdk.appstate.tminternal

import com.talvario.mobilesdk.appstate.tminternal.appimportance.AppImportance
import com.talvario.mobilesdk.appstate.tminternal.appstandby.AppStandbyBucket
import com.talvario.mobilesdk.appstate.tminternal.batteryrestriction.BatteryRestrictionState

internal data class AppStatus(
        val time: Long,
	val batteryRestriction: BatteryRestrictionState,
	val screenOn: Boolean,
	val userPresent: Boolean,
	val doze: Boolean,
	val standbyBucket: AppStandbyBucket,
	val appImportance: AppImportance,
)
