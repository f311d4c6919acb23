package com.talvario.sdk.types;

/** The answer to a pin request. */
public class RequestPinResponse extends AppServerResponse {
    public RequestPinResponse() {
    }
}
