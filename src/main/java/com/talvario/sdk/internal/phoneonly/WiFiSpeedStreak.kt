/*
 * Holds a typed streak for one BSSID; emptyStreak, with type NONE and start -1, means no streak.
 */
package com.talvario.sdk.internal.phoneonly

internal data class WiFiSpeedStreak(
    val bssid: BSSID,
    val startTime: Long,
    val streakType: WiFiSpeedStreakType,
    val count: Int = 0,
) {
    companion object {
        val emptyStreak = WiFiSpeedStreak(
            BSSID(""), -1L, WiFiSpeedStreakType.NONE, 0
        )
    }
}
