/*
 * Declares a store mapping each Wi-Fi BSSID to a WiFiSpeedStreakType, with save, lookup, clear,
 * and running within a caller's coroutine scope.
 */
package com.talvario.sdk.internal.phoneonly

import kotlinx.coroutines.CoroutineScope

interface PhoneOnlyVehicleWiFiDb {
   fun clear()

   fun getStreakType(wifi: BSSID): WiFiSpeedStreakType

   fun runIn(scope: CoroutineScope)

   fun save(wifi: BSSID, streakType: WiFiSpeedStreakType)
}
