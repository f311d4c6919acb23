/*
 * Contract for reading and writing the user's CoreProfile and related status flags, with results
 * delivered through an RxJava Observer. The generic overloads take a java.lang.reflect.Type so
 * they can work with CoreProfile subtypes, while the boolean-returning overloads work on
 * CoreProfile itself.
 */
package com.talvario.sdk.internal.profile;

import io.reactivex.Observer;

import com.talvario.sdk.types.CoreProfile;

import java.lang.reflect.Type;

public interface ProfileManager {
    int getDaysRemainingInTrial();

    <T extends CoreProfile> void getProfile(Type returnType, Observer<T> observer);

    boolean getProfile(Observer<CoreProfile> observer);

    String getUserEmail();

    boolean isAfterStartRecordingDate();

    boolean isDriveDetectionActive();

    boolean isUserActive();

    <T extends CoreProfile> void setProfile(Type returnType, T profile, Type responseType, Observer<T> observer);

    boolean setProfile(CoreProfile profile, Observer<CoreProfile> observer);
}
