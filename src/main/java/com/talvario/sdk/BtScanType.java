package com.talvario.sdk;

/**
 * What a Bluetooth LE scan looks for: the user's tags, or the SVR beacons.
 */
public enum BtScanType {
    TAG,
    SVR
}
