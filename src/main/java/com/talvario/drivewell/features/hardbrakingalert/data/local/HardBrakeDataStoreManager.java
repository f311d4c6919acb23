/*
 * Declares the hard-brake alert preference store: suspending reads and writes for the last
 * execution time, the user's on/off choice and the opt-out flag, a Flow of combined preferences,
 * and a plain server-config update. Callers get one process-wide HardBrakeDataStoreManagerImpl
 * through get(context), which delegates to Companion. The suspending methods take a Continuation
 * and return Object, so they are meant to be called from coroutine code.
 */
package com.talvario.drivewell.features.hardbrakingalert.data.local;

import kotlin.Unit;

import android.content.Context;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public interface HardBrakeDataStoreManager {
    Companion companion = Companion.$$INSTANCE;

    static HardBrakeDataStoreManager get(Context context) {
        return companion.get(context);
    }

    public static final class Companion {
        // Lazily created shared instance.
        private static HardBrakeDataStoreManager sharedManager;
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        public final HardBrakeDataStoreManager get(Context context) {
            HardBrakeDataStoreManager hardBrakeDataStoreManager;
            // A null context throws here, before the lock is taken.
            Intrinsics.checkNotNullParameter(context, "context");
            // Locking on the Companion means concurrent first calls create only one
            // implementation. Later calls return the stored instance and use their context only
            // for the null check above.
            synchronized (this) {
                if (sharedManager == null) {
                    sharedManager = new HardBrakeDataStoreManagerImpl(context);
                }
                hardBrakeDataStoreManager = sharedManager;
                if (hardBrakeDataStoreManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
                    throw null;
                }
            }
            return hardBrakeDataStoreManager;
        }
    }

    Object getHBALastExecutedTime(Continuation<? super Long> continuation);

    Object getHBAUserPreference(Continuation<? super Boolean> continuation);

    Object getOptOutPreference(Continuation<? super Boolean> continuation);

    /**
     * Unlike the other reads, this one is not suspending: it hands back a Flow that callers
     * collect.
     */
    Flow<com.talvario.drivewell.features.hardbrakingalert.data.model.HardBrakePreference> getPreferences();

    Object updateHardBrakeLastExecutedTime(long lastExecutedTime, Continuation<? super Unit> continuation);

    Object updateHardBrakeUserPreference(boolean enabled, Continuation<? super Unit> continuation);

    Object updateOptOutPreference(boolean optOut, Continuation<? super Unit> continuation);

    void updateServerConfig(JSONObject config);
}
