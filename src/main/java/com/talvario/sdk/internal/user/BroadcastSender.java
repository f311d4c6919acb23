package com.talvario.sdk.internal.user;

/**
 * Sends the SDK's local broadcasts.
 */
public interface BroadcastSender {

    void sendAuthStateChanged(long shortUserId);
}
