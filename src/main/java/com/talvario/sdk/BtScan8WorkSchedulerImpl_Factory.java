/*
 * A Dagger factory that creates a new BtScan8WorkSchedulerImpl around the WorkManager supplied by
 * its provider each time get() is called. newInstance accepts an existing WorkManager directly.
 */
package com.talvario.sdk;

import javax.inject.Provider;

import androidx.work.WorkManager;

import dagger.internal.Factory;

public final class BtScan8WorkSchedulerImpl_Factory implements Factory<BtScan8WorkSchedulerImpl> {
    private final Provider<WorkManager> workManager;

    public BtScan8WorkSchedulerImpl_Factory(Provider<WorkManager> workManager) {
        this.workManager = workManager;
    }

    public static BtScan8WorkSchedulerImpl_Factory create(Provider<WorkManager> workManager) {
        return new BtScan8WorkSchedulerImpl_Factory(workManager);
    }

    public static BtScan8WorkSchedulerImpl newInstance(WorkManager workManager) {
        return new BtScan8WorkSchedulerImpl(workManager);
    }

    @Override
    public BtScan8WorkSchedulerImpl get() {
        // The WorkManager provider is queried on every call, so whether schedulers share one
        // manager depends on its binding.
        return newInstance(workManager.get());
    }
}
