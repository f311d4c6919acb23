package com.talvario.drivewell.managers.models;

import com.google.gson.annotations.SerializedName;

/**
 * A member of the user's policy as the invite-drivers screen lists it: name, mobile number and
 * whether the member already connected.
 */
public class GroupUserProfile {
    @SerializedName("user_id")
    public long userId;

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("connected")
    public boolean connected;

    /** First and last name with one space between; a missing part is left out. */
    public String fullName() {
        String first = firstName == null ? "" : firstName;
        String last = lastName == null ? "" : lastName;
        return (first + " " + last).trim();
    }

    public String phoneNumber() {
        return mobile;
    }

    public boolean alreadyConnected() {
        return connected;
    }

    @Override
    public String toString() {
        return "GroupUserProfile{userId=" + userId + ", connected=" + connected + "}";
    }
}
