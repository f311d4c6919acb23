/*
 * Declares stored getters, availability checks and setters for the expiration time, recording
 * start date and email, with flags for whether each date was logged; the hasLogged methods take a
 * caller-given default.
 */
package com.talvario.sdk;

import com.talvario.sdk.types.CoreProfile;

/**
 * The signed-in user's core profile fields, kept on the device.
 */
public interface CoreProfileDataStore {

    long getExpirationTimeStamp();

    long getRecordingStartDate();

    String getUserEmail();

    boolean hasLoggedExpirationDate(boolean defaultValue);

    boolean hasLoggedRecordingStartDate(boolean defaultValue);

    boolean isExpirationTimeStampAvailable();

    boolean isRecordingStartDateAvailable();

    void set(CoreProfile profile);

    void setExpirationDateLogged(boolean logged);

    void setRecordingStartLogged(boolean logged);

    void setUserEmail(String email);
}
