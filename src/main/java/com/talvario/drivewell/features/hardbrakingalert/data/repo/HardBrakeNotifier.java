/*
 * A HardBrakeEventListener obtained through get. Companion keeps one HardBrakeNotifierImpl per
 * process, built on the first call from the analytics logger, the shared HardBrakeDataStoreManager
 * and the application context.
 */
package com.talvario.drivewell.features.hardbrakingalert.data.repo;

import android.content.Context;

import com.talvario.drivewell.features.hardbrakingalert.data.local.HardBrakeDataStoreManager;
import com.talvario.drivewell.util.AppAnalyticsLogger;
import com.talvario.sdk.hardbrake.HardBrakeEventListener;

import kotlin.jvm.internal.Intrinsics;

public interface HardBrakeNotifier extends HardBrakeEventListener {
    Companion companion = Companion.$$INSTANCE;

    static HardBrakeNotifier get(Context context, AppAnalyticsLogger analyticsLogger) {
        return companion.get(context, analyticsLogger);
    }

    public static final class Companion {
        // Lazily created shared instance.
        private static HardBrakeNotifier sharedNotifier;
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        public final HardBrakeNotifier get(Context context, AppAnalyticsLogger appAnalyticsLogger) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(appAnalyticsLogger, "analyticsLogger");
            Context applicationContext = context.getApplicationContext();
            // Only the first call's logger and context are used. Later calls return the stored
            // notifier and only null-check their arguments.
            if (sharedNotifier == null) {
                // The data store's get receives the caller's context as given, not the application
                // context fetched above.
                HardBrakeDataStoreManager hardBrakeDataStoreManager = HardBrakeDataStoreManager.companion.get(context);
                // getApplicationContext may return null, so this throws here instead of passing
                // null into the implementation.
                Intrinsics.checkNotNull(applicationContext);
                sharedNotifier = new HardBrakeNotifierImpl(appAnalyticsLogger, hardBrakeDataStoreManager, applicationContext);
            }
            HardBrakeNotifier hardBrakeNotifier = sharedNotifier;
            if (hardBrakeNotifier != null) {
                return hardBrakeNotifier;
            }
            Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
            throw null;
        }
    }
}
