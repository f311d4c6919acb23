package com.talvario.sdk.types;

/** The answer to a device logout. */
public class DeauthorizeDeviceResponse extends AppServerResponse {
    public DeauthorizeDeviceResponse() {
    }
}
