package com.talvario.sdk.btpersistentscan;

/**
 * Whether the persistent Bluetooth scan is in use.
 */
public interface BtPersistentScanState {

    boolean isBtPersistentScanEnabled();
}
