package com.talvario.sdk.types;

import com.google.gson.annotations.SerializedName;

/** The answer to a registration: the new user, the session and the stored profile. */
public class RegisterResponse<T extends CoreProfile> extends AppServerResponse {
    // the server's "user_id": the requester's underscore naming would read userID as "user_i_d"
    @SerializedName("user_id")
    public String userID;
    public String sessionId;
    public T profile;

    public RegisterResponse() {
    }
}
