package com.talvario.sdk;

import com.talvario.sdk.internal.types.TagConnectData;
import com.talvario.sdk.internal.types.TagConnectImpactData;
import com.talvario.sdk.internal.types.TagConnectedData;

/**
 * Told by TagConnectionManager what happens on a tag connection: connecting, connected with the
 * status read, set up, data and status notifications, impact alerts, disconnecting and
 * disconnected.
 */
public interface TagConnectionListener {
    void onTagConnecting(TagConnectData connectData);

    void onTagConnected(TagConnectedData connectedData);

    void onSetupCompleted(TagConnectData connectData);

    void onDataReceived();

    void onNotifyStatus(byte[] data);

    void onImpact(TagConnectImpactData impactData);

    void onTagDisconnecting(TagConnectData connectData);

    void onTagDisconnected(TagConnectData connectData);
}
