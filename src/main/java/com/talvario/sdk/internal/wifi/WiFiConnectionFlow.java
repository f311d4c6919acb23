package com.talvario.sdk.internal.wifi;

import kotlinx.coroutines.flow.e0_2;

/**
 * Pairs a readable state from getState with a writer, update, that takes a WiFiConnectionState.
 */
public interface WiFiConnectionFlow {
    e0_2 getState();

    void update(WiFiConnectionState wiFiConnectionState);
}
