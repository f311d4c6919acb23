/*
 * Adapts one stored target to two callbacks: a crash-eligibility change goes to
 * RecordingCoordinator.applyCrashEligibility, and an Observable subscription goes to
 * TagAuthorizer.authorizeTag with its emitter.
 */
package com.talvario.sdk;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.talvario.sdk.internal.crash.settings.CrashEligibilityListener;

public final class CrashEligibilitySubscriber implements ObservableOnSubscribe, CrashEligibilityListener {
    /**
     * Each callback casts this to a different class, so an instance must be driven only through
     * the callback matching its target, or a ClassCastException follows.
     */
    public final Object target;


    public CrashEligibilitySubscriber(Object target) {
        this.target = target;
    }

    @Override
    public final void onCrashEligibilityChange(boolean eligible) {
        RecordingCoordinator.applyCrashEligibility((RecordingCoordinator)this.target, eligible);
    }

    @Override
    public final void subscribe(ObservableEmitter subscriber) {
        ((TagAuthorizer)this.target).authorizeTag(subscriber);
    }
}
