package com.talvario.sdk.internal.types;

/**
 * Why the Bluetooth scan is restarted.
 */
public enum BtScanRestart {
    CONFIG_CHANGE,
    BATTERY_CHARGING,
    BLUETOOTH_HEADSET,
    BLUETOOTH_A2DP,
    WIFI_LOST
}
