/*
 * Declares storage of consent preference strings kept separately for before and after
 * authentication, plus clearing them, and hands out one shared implementation through
 * Companion.get. Each abstract method takes a Continuation and returns Object, following the
 * Kotlin coroutine convention where a call either returns its result directly or suspends and
 * resumes the continuation later.
 */
package com.talvario.drivewell.features.userConsent.data.local;

import kotlin.Unit;

import android.content.Context;

import kotlin.coroutines.Continuation;

import app.sensor.SensorHelpers;

public interface UserConsentDataStoreManager {
  Companion COMPANION = Companion.$$INSTANCE;

  static UserConsentDataStoreManager get(Context context) {
    return COMPANION.get(context);
  }

  Object clearUserConsentData(Continuation<? super Unit> continuation);

  Object getUserConsentPreferenceAfterAuth(Continuation<? super String> continuation);

  Object getUserConsentPreferenceBeforeAuth(Continuation<? super String> continuation);

  Object saveUserConsentPreferencesAfterAuth(String str, Continuation<? super Unit> continuation);

  Object saveUserConsentPreferencesBeforeAuth(String str, Continuation<? super Unit> continuation);

  public static final class Companion {
    static final Companion $$INSTANCE = new Companion();
    private static UserConsentDataStoreManager INSTANCE;

    private Companion() {
    }

    public final UserConsentDataStoreManager get(Context context) {
      SensorHelpers.checkParameterNotNull(context, "context");
      // Locking the companion means concurrent first calls create only one
      // UserConsentDataStoreManagerImpl; it is built from the first context given, and later calls
      // return that instance whatever context they pass.
      synchronized (this) {
        if (INSTANCE == null) {
          INSTANCE = new UserConsentDataStoreManagerImpl(context);
        }
        UserConsentDataStoreManager userConsentDataStoreManager = INSTANCE;
        if (userConsentDataStoreManager != null) {
          return userConsentDataStoreManager;
        }
        SensorHelpers.throwUninitializedProperty("INSTANCE");
        throw null;
      }
    }
  }
}
