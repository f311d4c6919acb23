package com.talvario.sdk.bluetooth;

/**
 * The Bluetooth scan implementation in use: BT4 and BT5 scan from the service, BT8 hands the scan
 * to the OS (Android 8 and later); MOCK and TEST stand in for tests.
 */
public enum BtScanVersion {
    BT4,
    BT5,
    BT8,
    MOCK,
    TEST
}
