package com.talvario.sdk.types;

/** A new profile photo as base64 JPEG, or null to remove the photo. */
public class ProfilePhotoRequest {
    public String image;

    public ProfilePhotoRequest(String image) {
        this.image = image;
    }
}
