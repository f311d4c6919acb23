package com.talvario.sdk;

import javax.inject.Provider;

import androidx.work.A_2;

import dagger.internal.Factory;

/**
 * Dagger factory building BtScan8WorkSchedulerImpl from one provider.
 */
public final class BtScan8WorkSchedulerImpl_Factory implements Factory<BtScan8WorkSchedulerImpl> {
    private final Provider<A_2> workManager;

    public BtScan8WorkSchedulerImpl_Factory(Provider<A_2> workManager) {
        this.workManager = workManager;
    }

    public static BtScan8WorkSchedulerImpl_Factory create(Provider<A_2> workManager) {
        return new BtScan8WorkSchedulerImpl_Factory(workManager);
    }

    public static BtScan8WorkSchedulerImpl newInstance(A_2 workManager) {
        return new BtScan8WorkSchedulerImpl(workManager);
    }

    @Override
    public BtScan8WorkSchedulerImpl get() {
        // Resolves the provider and returns a new scheduler on every call.
        return newInstance(workManager.get());
    }
}
