package com.talvario.sdk.internal.phoneonly

/**
 * Represents a completed streak of speed response for a WiFi network.
 */
data class CompletedWiFiSpeedStreak(
    val bssid: BSSID,
    val streakType: WiFiSpeedStreakType,
)
