package com.talvario.sdk.types;

/** Switches the user between recording with a tag and recording with the phone alone. */
public class SetTagUserRequest {
    public boolean tagUser;

    public SetTagUserRequest(boolean tagUser) {
        this.tagUser = tagUser;
    }
}
