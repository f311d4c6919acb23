package com.talvario.sdk.internal.profile;

import F4.c_2;

import T4.a_2;

import com.talvario.sdk.CoreProfileDataStore;

public final class DaysRemainingInTrialCalculator_Factory implements c_2 {
    private final a_2 storeProvider;

    public DaysRemainingInTrialCalculator_Factory(a_2 storeProvider) {
        this.storeProvider = storeProvider;
    }

    public static DaysRemainingInTrialCalculator_Factory create(a_2 storeProvider) {
        return new DaysRemainingInTrialCalculator_Factory(storeProvider);
    }

    public static DaysRemainingInTrialCalculator newInstance(CoreProfileDataStore coreProfileDataStore) {
        return new DaysRemainingInTrialCalculator(coreProfileDataStore);
    }

    @Override
    public DaysRemainingInTrialCalculator get() {
        // Every call builds a new calculator over the data store that storeProvider returns at
        // that moment; nothing is cached here.
        return newInstance((CoreProfileDataStore) this.storeProvider.get());
    }
}
