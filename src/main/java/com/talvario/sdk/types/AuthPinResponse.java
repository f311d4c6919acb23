package com.talvario.sdk.types;

/** The answer to a pin login: the user, the new session and the user's profile. */
public class AuthPinResponse<T extends CoreProfile> extends AppServerResponse {
    public String userID;
    public String sessionId;
    public boolean newUser;
    public T profile;

    public AuthPinResponse() {
    }

    public AuthPinResponse(String userID, String sessionId, boolean newUser, T profile) {
        this.userID = userID;
        this.sessionId = sessionId;
        this.newUser = newUser;
        this.profile = profile;
    }
}
