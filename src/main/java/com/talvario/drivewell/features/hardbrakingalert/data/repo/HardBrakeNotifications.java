/*
 * Builds the object that connects the SDK's HardBrakeDetector to the app's hard-brake notifier.
 * get creates a new HardBrakeNotificationsImpl on every call, pairing the detector for the
 * application context with the shared notifier from HardBrakeNotifier.companion. Calling runIn on
 * the result then does the hookup.
 */
package com.talvario.drivewell.features.hardbrakingalert.data.repo;

import android.content.Context;

import com.talvario.drivewell.util.AppAnalyticsLogger;
import com.talvario.sdk.hardbrake.HardBrakeDetector;

import kotlin.jvm.internal.Intrinsics;

public interface HardBrakeNotifications {
    Companion companion = Companion.$$INSTANCE;

    static HardBrakeNotifications get(Context context, AppAnalyticsLogger analyticsLogger) {
        return companion.get(context, analyticsLogger);
    }

    public static final class Companion {
        static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }

        public final HardBrakeNotifications get(Context context, AppAnalyticsLogger appAnalyticsLogger) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(appAnalyticsLogger, "analyticsLogger");
            // The detector is looked up from the application context rather than the given
            // context, and a null result fails the check on the next line.
            HardBrakeDetector hardBrakeDetector = HardBrakeDetector.get(context.getApplicationContext());
            Intrinsics.checkNotNullExpressionValue(hardBrakeDetector, "get(...)");
            return new HardBrakeNotificationsImpl(hardBrakeDetector, HardBrakeNotifier.companion.get(context, appAnalyticsLogger));
        }
    }

    void runIn();
}
