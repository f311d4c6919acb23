package com.talvario.sdk.types;

import java.util.Date;

/**
 * The user's profile as the app shows and edits it.
 */
public class Profile extends CoreProfile {
    public String lastName;
    public String mobile;
    public String groupId;
    public String policyNumber;
    public String photoUrl;
    public String zip;
    public String city;
    public Date birthDate;
    public String activationCode;
    public String customerKey;

    public Profile() {
    }

    @Override
    public String toString() {
        return "Profile{shortUserId=" + shortUserId + ", username=" + username + ", groupId=" + groupId + "}";
    }
}
