package com.talvario.sdk.types;

/** The server's answer to a SetTagUserRequest. */
public class SetTagUserResponse extends AppServerResponse {
    public SetTagUserResponse() {
    }
}
