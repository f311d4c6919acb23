package com.talvario.sdk.internal.phoneonly;

import kotlinx.coroutines.CoroutineScope;

/**
 * Keeps one WiFiSpeedStreakType per SSID; the save and getStreakType methods use the same key.
 */
public interface PhoneOnlyVehicleWiFiDb {
   void clear();

   WiFiSpeedStreakType getStreakType_Ptmc6zE(String ssid);

   void runIn(CoroutineScope scope);

   void save_IUGxwkA(String ssid, WiFiSpeedStreakType streakType);
}
