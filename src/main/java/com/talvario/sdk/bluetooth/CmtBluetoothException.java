package com.talvario.sdk.bluetooth;

/**
 * A failure of the SDK's Bluetooth layer, such as a lost connection to the Bluetooth shim.
 */
public class CmtBluetoothException extends RuntimeException {

    public CmtBluetoothException(String message) {
        super(message);
    }
}
