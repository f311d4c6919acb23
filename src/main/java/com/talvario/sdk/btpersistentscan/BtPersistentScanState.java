package com.talvario.sdk.btpersistentscan;

import com.talvario.sdk.SdkComponentImpl;

/**
 * Whether the persistent Bluetooth scan is in use.
 */
public interface BtPersistentScanState {

    boolean isBtPersistentScanEnabled();

    /** The BtPersistentScanState of the initialised SDK. */
    static BtPersistentScanState get() {
        return SdkComponentImpl.getInstance().getBtPersistentScanState();
    }
}
