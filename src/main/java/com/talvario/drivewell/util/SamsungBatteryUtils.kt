/*
 * Decides whether the battery lockout and battery optimization screens should appear. Each needs
 * its own config flag, then a Samsung device on Android 9 or later whose app is not yet exempt
 * from battery optimization.
 */
package com.talvario.drivewell.util

import android.app.Activity
import android.os.Build
import com.talvario.drivewell.R
import com.talvario.sdk.util.BatteryOptimizationUtils

class SamsungBatteryUtils {

    companion object {

        private fun isBatteryOptimizationCheckEnabled(activity: Activity): Boolean {
            // The manufacturer match ignores case, and the exemption query runs only after both
            // device checks pass.
            return (Build.MANUFACTURER.equals("SAMSUNG", ignoreCase = true) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) && !isAppBatteryOptimizationDisabled(
                activity
            )
        }

        @JvmStatic
        fun shouldShowBatteryLockoutScreen(activity: Activity): Boolean {
            val configEnabled =
                ConfigUtils.isConfigEnabled(
                    activity,
                    activity.resources.getString(R.string.CONFIG_BATTERY_LOCKOUT),
                    R.bool.def_isBatteryLockoutScreenEnabled
                )
            // Because of short-circuiting, the device and exemption checks run only when the
            // config flag is on.
            return configEnabled && isBatteryOptimizationCheckEnabled(activity)
        }

        @JvmStatic
        fun shouldShowBatteryOptimizationScreen(activity: Activity):
                Boolean {
            val configEnabled =
                ConfigUtils.isConfigEnabled(
                    activity,
                    activity.resources.getString(R.string.CONFIG_BATTERY_OPTIMIZATION_PERMISSION),
                    R.bool.def_isBatteryOptimizationPermissionEnabled
                )
            return configEnabled && isBatteryOptimizationCheckEnabled(activity)
        }

        @JvmStatic
        fun isAppBatteryOptimizationDisabled(activity: Activity): Boolean {
            val batteryOptimizationDisabled = BatteryOptimizationUtils.getIsIgnoringBatteryOptimizations(activity)
            // A null answer from the SDK counts as not exempt, so the screens stay eligible.
            return batteryOptimizationDisabled != null && batteryOptimizationDisabled
        }
    }
}
