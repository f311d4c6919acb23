package com.talvario.sdk;

import H4.p_2;
import H4.q_2;

import com.talvario.sdk.internal.crash.settings.CrashEligibilityListener;

/**
 * One adapter serves two interfaces through a single target. The target must be a
 * RecordingCoordinator for eligibility changes and a TagAuthorizer for subscribe.
 */
public final class CrashEligibilitySubscriber implements q_2, CrashEligibilityListener {
    public final Object target;


    public CrashEligibilitySubscriber(Object target) {
        this.target = target;
    }

    @Override
    public final void onCrashEligibilityChange(boolean eligible) {
        // The eligibility flag is forwarded unchanged.
        RecordingCoordinator.applyCrashEligibility((RecordingCoordinator)this.target, eligible);
    }

    /**
     * Throws ClassCastException if the target is not a TagAuthorizer.
     */
    @Override
    public final void subscribe(p_2 subscriber) {
        ((TagAuthorizer)this.target).authorizeTag(subscriber);
    }
}
