package com.talvario.sdk.types;

import java.util.Date;

/**
 * The part of a user's profile that the SDK itself uses: identity, the recording period and the
 * fleet schedule flag. The app extends it (Profile) with its own fields.
 */
public class CoreProfile extends AppServerResponse {
    public String email;
    public String accountId;
    public long shortUserId;
    public String username;
    public String firstName;
    public Boolean tagUser;
    public Date registrationDate;
    public Date effectiveDate;
    public Date freezeScoreDate;
    public Date startRecordingDate;
    public Date expirationDate;
    /** Whether the user's drive recording follows a (fleet) schedule. */
    public Boolean getDriveRecordingSchedule;

    public CoreProfile() {
    }

    @Override
    public String toString() {
        return "CoreProfile{shortUserId=" + shortUserId + ", username=" + username + ", tagUser=" + tagUser
                + ", startRecordingDate=" + startRecordingDate + ", expirationDate=" + expirationDate + "}";
    }
}
