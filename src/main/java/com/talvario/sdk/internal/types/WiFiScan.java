package com.talvario.sdk.internal.types;

import com.talvario.sdk.util.StringUtils;

import java.util.Locale;

import com.google.gson.annotations.SerializedName;

/**
 * The data of a single WiFi network from a scan. The BSSID and SSID are stored hashed and
 * shortened.
 */
public class WiFiScan {
  /** Substrings that mark a network name as opted out. */
  private static final String OPT_OUT_STRING_1 = "_nomap";
  /**
   * Matching ignores case because the name is lower-cased first; for example, "Home_NoMap" counts
   * as opted out.
   */
  private static final String OPT_OUT_STRING_2 = "_optout";

  @SerializedName("bssid")
  final String BSSID;

  final int level;

  @SerializedName("ssid")
  final String SSID;

  final int frequency;
  final long age;
  final Boolean isConnected;

  /** Whether toString prints the scan details. */
  private final transient boolean isScanLogged;

  /**
   * @param scanResultBssid MAC address of the access point, may be null
   * @param scanResultLevel Signal level
   * @param scanResultSsid Network name, may be null
   * @param scanResultFrequency Frequency of the channel
   * @param scanResultAge Age of the scan result
   * @param isCurrentlyConnected Whether the scan represents the currently connected WiFi
   * @param mustLogMacAddress Whether toString prints the scan details
   */
  public WiFiScan(
      String scanResultBssid,
      int scanResultLevel,
      String scanResultSsid,
      int scanResultFrequency,
      long scanResultAge,
      boolean isCurrentlyConnected,
      boolean mustLogMacAddress) {
    // The BSSID is hashed and then shortened before it is stored; a null BSSID stays null.
    if (scanResultBssid != null) {
      String hashedBssidString = StringUtils.hash(scanResultBssid);
      String shortenedHashedBssid = StringUtils.getShortenedString(hashedBssidString);
      this.BSSID = shortenedHashedBssid;
    } else {
      this.BSSID = null;
    }
    this.level = scanResultLevel;
    // The SSID gets the same hash and shortening as the BSSID; a null SSID stays null.
    if (scanResultSsid != null) {
      String hashedSsidString = StringUtils.hash(scanResultSsid);
      String shortenedHashedSsid = StringUtils.getShortenedString(hashedSsidString);
      this.SSID = shortenedHashedSsid;
    } else {
      this.SSID = null;
    }
    this.frequency = scanResultFrequency;
    this.age = scanResultAge;
    // The field holds only true or null. Readers must treat null as not connected, because
    // unboxing null throws.
    this.isConnected = isCurrentlyConnected ? true /* null when not connected */ : null;
    this.isScanLogged = mustLogMacAddress;
  }

  /**
   * A null name is never opted out. Locale.US keeps lower-casing the same on every device locale.
   */
  public static boolean isOptOutScan(String scanName) {
    if (scanName == null) {
      return false;
    }
    String scanNameLowercase = scanName.toLowerCase(Locale.US);
    return (scanNameLowercase.contains(OPT_OUT_STRING_1)
        || scanNameLowercase.contains(OPT_OUT_STRING_2));
  }

  @Override
  public String toString() {
    // Details are printed only when logging was requested at construction; otherwise only a fixed
    // tag is printed.
    if (isScanLogged) {
      return "["
          + "BSSID:"
          + BSSID
          + ", "
          + "SSID:"
          + SSID
          + ", "
          + "level:"
          + level
          + ", "
          + "freq:"
          + frequency
          + ", "
          + "age:"
          + age
          + ", "
          + "isConnected:"
          + isConnected
          + ']';
    }
    else {
      return "[WiFiScan]";
    }
  }

}
