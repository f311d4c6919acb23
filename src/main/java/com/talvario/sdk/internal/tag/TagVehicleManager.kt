package com.talvario.sdk.internal.tag

import com.talvario.sdk.CLog
import com.talvario.sdk.InternalConfiguration
import com.talvario.sdk.VehicleDb
import com.talvario.sdk.internal.user.UserManagerInterface

/**
 * Decides when the phone connects to a tag as the driving tag: the tag linked to one of the
 * user's vehicles (as the last sync stored them), after the delay that the configuration gives
 * the vehicle's primary driver or its other drivers.
 */
class TagVehicleManager(
    private val vehicleDb: VehicleDb,
    private val userManager: UserManagerInterface,
    private val internalConfig: InternalConfiguration
) {

    fun getVehicleConnectionDecision(tagMacAddress: String): VehicleConnectionDecision {
        val vehicle = vehicleDb.cachedVehicles.firstOrNull { tagMacAddress.equals(it.tagMacAddress, ignoreCase = true) }
        val targetDelayMs: Long
        val reason: VehicleDelayReason

        if (vehicle == null) {
            // No vehicle of the user has this tag: it is never a driving tag, only a mule tag.
            targetDelayMs = -1L
            reason = VehicleDelayReason.TERTIARY_VEHICLE
        } else if (vehicle.primaryDriverShortUserId == userManager.userID) {
            targetDelayMs = internalConfig.tagConnectionDelayPrimaryDriver
            reason = VehicleDelayReason.PRIMARY_DRIVER
        } else {
            targetDelayMs = internalConfig.tagConnectionDelaySecondaryDriver
            reason = VehicleDelayReason.SECONDARY_DRIVER
        }
        CLog.v(TAG, "getVehicleConnectionDecision $tagMacAddress delay=$targetDelayMs reason=$reason")
        return VehicleConnectionDecision(targetDelayMs, reason)
    }

    companion object {
        private const val TAG = "TagVehicleManager"
    }
}
