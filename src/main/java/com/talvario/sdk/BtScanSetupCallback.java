package com.talvario.sdk;

/**
 * Outcome of registering or unregistering a BLE scan; exactly one of the two is called.
 */
public interface BtScanSetupCallback {

    void onSuccess();

    void onFailure(Exception e);
}
