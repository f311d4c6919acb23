package com.talvario.sdk.types;

/** The answer to a preregistration: the profile as the server completed it. */
public class PreregisterResponse<T extends CoreProfile> extends AppServerResponse {
    public T profile;

    public PreregisterResponse() {
    }
}
