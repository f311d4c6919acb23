package com.talvario.sdk.internal.types;

/**
 * The outcome of an app server task: SUCCESS, a failure of the network (worth a retry), or an
 * answer of the server that was not a success.
 */
public enum NetworkResultStatus {
    SUCCESS,
    NETWORK_FAILURE,
    SERVER_ERROR
}
