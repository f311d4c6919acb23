package com.talvario.sdk.types;

/** The new session of a session refresh. */
public class RefreshSessionResponse extends AppServerResponse {
    public String sessionId;

    public RefreshSessionResponse(String sessionId) {
        this.sessionId = sessionId;
    }
}
