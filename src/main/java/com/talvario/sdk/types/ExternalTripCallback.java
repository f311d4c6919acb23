package com.talvario.sdk.types;

/** The outcome of starting or stopping an externally controlled trip. */
public interface ExternalTripCallback {
    void onSuccess();

    void onError(String message);
}
