/*
 * Contract for crash-detection status. Callers can reach it without injection through a static
 * get(), which delegates to the companion and looks the status up on the SdkComponentImpl
 * singleton. Implementations run within a coroutine scope and report to a
 * CrashEligibilityListener.
 */
package com.talvario.sdk.internal.crash.settings;

import com.talvario.sdk.SdkComponentImpl;

import kotlinx.coroutines.CoroutineScope;

public interface CrashDetectionStatus {
    public static final Companion COMPANION = Companion.$$INSTANCE;

    public static final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        /**
         * Not cached: every call fetches from SdkComponentImpl.getInstance(), so that component
         * must be available first.
         */
        public final CrashDetectionStatus get() {
            return SdkComponentImpl.getInstance().getCrashDetectionStatus();
        }
    }

    static CrashDetectionStatus get() {
        return COMPANION.get();
    }

    void runIn(CoroutineScope scope);

    void setListener(CrashEligibilityListener crashEligibilityListener);
}
