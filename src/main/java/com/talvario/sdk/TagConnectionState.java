package com.talvario.sdk;

/**
 * The state of the connection to the tag, as TagConnectionFlow publishes it.
 */
public enum TagConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    DISCONNECTING
}
