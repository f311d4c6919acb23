/*
 * Holds a detector and a notifier. On runIn it registers the notifier as the detector's listener,
 * so hard-brake events the detector reports are delivered to the notifier.
 */
package com.talvario.drivewell.features.hardbrakingalert.data.repo;

import com.talvario.sdk.hardbrake.HardBrakeDetector;

import kotlin.jvm.internal.Intrinsics;

public final class HardBrakeNotificationsImpl implements HardBrakeNotifications {
    public static final int $stable = 8;
    private final HardBrakeDetector hardBrakeDetector;
    private final HardBrakeNotifier notifier;

    public HardBrakeNotificationsImpl(HardBrakeDetector hardBrakeDetector, HardBrakeNotifier notifier) {
        Intrinsics.checkNotNullParameter(hardBrakeDetector, "hardBrakeDetector");
        Intrinsics.checkNotNullParameter(notifier, "notifier");
        this.hardBrakeDetector = hardBrakeDetector;
        this.notifier = notifier;
    }

    @Override // com.talvario.drivewell.features.hardbrakingalert.data.repo.HardBrakeNotifications
    public void runIn() {
        this.hardBrakeDetector.setListener(this.notifier);
    }
}
