package com.talvario.sdk.types;

/** The URL of the user's profile photo after a change; posted on the SDK bus. */
public class ProfilePhotoResponse extends AppServerResponse {
    public String photoUrl;

    public ProfilePhotoResponse() {
    }
}
