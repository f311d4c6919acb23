/*
 * Dagger factory that builds DaysRemainingInTrialCalculator from a CoreProfileDataStore. get()
 * asks the provider for the store on each call and wraps it in a new calculator through
 * newInstance().
 */
package com.talvario.sdk.internal.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.sdk.CoreProfileDataStore;

public final class DaysRemainingInTrialCalculator_Factory implements Factory {
    private final Provider storeProvider;

    public DaysRemainingInTrialCalculator_Factory(Provider storeProvider) {
        this.storeProvider = storeProvider;
    }

    public static DaysRemainingInTrialCalculator_Factory create(Provider storeProvider) {
        return new DaysRemainingInTrialCalculator_Factory(storeProvider);
    }

    /**
     * Lets callers that already hold a store build the calculator directly, bypassing the
     * provider.
     */
    public static DaysRemainingInTrialCalculator newInstance(CoreProfileDataStore coreProfileDataStore) {
        return new DaysRemainingInTrialCalculator(coreProfileDataStore);
    }

    @Override
    public DaysRemainingInTrialCalculator get() {
        return newInstance((CoreProfileDataStore) this.storeProvider.get());
    }
}
