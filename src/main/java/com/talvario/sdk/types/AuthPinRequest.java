package com.talvario.sdk.types;

/**
 * Login with a pin code (second step): the code and one identifier of the user; UserManagerOneCmt
 * tries email, then account id, then zaId, then mobile, then short user id.
 */
public class AuthPinRequest {
    public String authCode;
    public String email;
    public String accountId;
    public String zaId;
    public String mobile;
    public String shortUserId;

    public AuthPinRequest(String authCode) {
        this.authCode = authCode;
    }

    public AuthPinRequest withEmail(String email) {
        this.email = email;
        return this;
    }

    public AuthPinRequest withMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    @Override
    public String toString() {
        return "AuthPinRequest{email=" + email + ", accountId=" + accountId + ", mobile=" + mobile
                + ", shortUserId=" + shortUserId + "}";
    }
}
