/*
 * Switches three receiver components on or off together through the package manager, so the
 * triggers they handle can be started or silenced as a group. enable and disable walk the same
 * list and hand each entry to one helper that logs and applies the change. One component's failure
 * is logged without stopping the others.
 */
package com.talvario.sdk.internal.udd.dd

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.talvario.sdk.BgTripReceiver
import com.talvario.sdk.CLog
import com.talvario.sdk.cmsx.GmsReceiver
import com.talvario.sdk.cmsx.HmsReceiver
import com.talvario.sdk.types.Configuration
import kotlin.reflect.KClass

class DwDriveDetectionTriggersImpl(
    val context: Context,
    val config: Configuration,
) : DwDriveDetectionTriggers {
    companion object {
        const val TAG = "DwDriveDetectionTriggers"
    }

    private val components: List<KClass<*>> = listOf(
        GmsReceiver::class,
        HmsReceiver::class,
        BgTripReceiver::class,
    )

    private fun setComponentEnabled(component: KClass<*>, state: Int) {
        // The label only feeds the log lines; any state other than these two logs as unknown.
        val stateStr = when (state) {
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED -> "enabled"
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED -> "disabled"
            else -> "unknown"
        }
        CLog.i(TAG, "Setting ${component.simpleName} to $stateStr")
        runCatching {
            context.packageManager.setComponentEnabledSetting(
                ComponentName(context, component.java),
                state,
                PackageManager.DONT_KILL_APP,
            )
        }.onFailure {
            CLog.e(TAG, "Failed to set ${component.simpleName} to $stateStr", it)
        }
    }

    override fun disable() {
        components.forEach { component ->
            setComponentEnabled(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED)
        }
    }

    override fun enable() {
        components.forEach { component ->
            setComponentEnabled(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
        }
    }
}
