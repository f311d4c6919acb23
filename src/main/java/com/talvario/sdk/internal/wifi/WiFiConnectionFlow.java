/*
 * Holds the current Wi-Fi connection state as a StateFlow that callers observe and replace through
 * update.
 */
package com.talvario.sdk.internal.wifi;

import kotlinx.coroutines.flow.StateFlow;

public interface WiFiConnectionFlow {
    StateFlow<WiFiConnectionState> getState();

    void update(WiFiConnectionState wiFiConnectionState);
}
