/*
 * Stores the drive type chosen for manual trip recording as a String, read and written through
 * suspending calls. get returns one ManualRecordDataStoreImpl per process. It is created under the
 * Companion's lock on the first call, using that call's context; contexts passed on later calls
 * are only null-checked.
 */
package com.talvario.drivewell.features.manualTripRecording.data;

import kotlin.Unit;

import android.content.Context;

import com.talvario.drivewell.features.manualTripRecording.data.local.ManualRecordDataStoreImpl;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

public interface ManualRecordDataStore {
    Companion companion = Companion.$$INSTANCE;

    static ManualRecordDataStore get(Context context) {
        return companion.get(context);
    }

    public static final class Companion {
        // Lazily created shared instance.
        private static ManualRecordDataStore sharedStore;
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        public final ManualRecordDataStore get(Context context) {
            ManualRecordDataStore manualRecordDataStore;
            Intrinsics.checkNotNullParameter(context, "context");
            // Locking on Companion keeps two threads that make a first call at the same time from
            // each building a store.
            synchronized (this) {
                if (sharedStore == null) {
                    sharedStore = new ManualRecordDataStoreImpl(context);
                }
                manualRecordDataStore = sharedStore;
                if (manualRecordDataStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
                    throw null;
                }
            }
            return manualRecordDataStore;
        }
    }

    Object getDriveType(Continuation<? super String> continuation);

    Object updateDriveTypePreferencePreference(String driveType, Continuation<? super Unit> continuation);
}
