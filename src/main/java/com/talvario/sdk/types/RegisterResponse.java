package com.talvario.sdk.types;

/** The answer to a registration: the new user, the session and the stored profile. */
public class RegisterResponse<T extends CoreProfile> extends AppServerResponse {
    public String userID;
    public String sessionId;
    public T profile;

    public RegisterResponse() {
    }
}
