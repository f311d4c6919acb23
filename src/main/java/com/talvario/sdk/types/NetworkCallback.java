package com.talvario.sdk.types;

/**
 * Result callback of a manager's request to the app server; the answer (with its httpCode) is
 * delivered on the main thread.
 */
public abstract class NetworkCallback<T extends AppServerResponse> {

    public static final String TAG = "NetworkCallback";

    public abstract void post(T response);
}
