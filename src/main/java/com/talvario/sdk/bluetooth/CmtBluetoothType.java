package com.talvario.sdk.bluetooth;

/**
 * Which Bluetooth the SDK talks to: the phone's own (REAL) or the reflector shim (MOCK).
 */
public enum CmtBluetoothType {
    MOCK,
    REAL
}
