package com.talvario.sdk.internal.profile;

import H4.s_2;

import com.talvario.sdk.types.CoreProfile;

import java.lang.reflect.Type;

public interface ProfileManager {
    int getDaysRemainingInTrial();

    <T extends CoreProfile> void getProfile(Type returnType, s_2 observer);

    /**
     * Unlike the generic overload, this form takes no Type for the profile class and returns a
     * boolean.
     */
    boolean getProfile(s_2 observer);

    String getUserEmail();

    boolean isAfterStartRecordingDate();

    boolean isDriveDetectionActive();

    boolean isUserActive();

    <T extends CoreProfile> void setProfile(Type returnType, T profile, Type responseType, s_2 observer);

    boolean setProfile(CoreProfile profile, s_2 observer);
}
