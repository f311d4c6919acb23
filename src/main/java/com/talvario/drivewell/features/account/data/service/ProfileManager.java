/*
 * Declares profile state as Flows (mobile presence, mobile number, profile, tag-user flag), a
 * plain boolean read of mobile presence, and suspending refresh and reset operations.
 */
package com.talvario.drivewell.features.account.data.service;

import com.talvario.sdk.types.Profile;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ProfileManager {
   Flow<Boolean> getHasMobile();

   boolean getHasMobileSync();

   Flow<String> getMobileNumber();

   Flow<Profile> getProfile();

   Flow<Boolean> isTagUser();

   Object refreshProfile(Continuation<? super Unit> continuation);

   Object resetProfile(Continuation<? super Unit> continuation);
}
