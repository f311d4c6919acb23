package com.talvario.sdk.types;

/** Posted on the SDK bus when the user logs in or out. */
public enum AuthStateChange {
    REGISTERED,
    AUTHENTICATED,
    DEREGISTERED
}
