/*
 * Dagger factory that builds StartRecordingDatePassedCalculator from a CoreProfileDataStore. get()
 * obtains the store from its provider on every call and wraps it in a new calculator through
 * newInstance().
 */
package com.talvario.sdk.internal.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.sdk.CoreProfileDataStore;

public final class StartRecordingDatePassedCalculator_Factory implements Factory {
    private final Provider storeProvider;

    public StartRecordingDatePassedCalculator_Factory(Provider storeProvider) {
        this.storeProvider = storeProvider;
    }

    public static StartRecordingDatePassedCalculator_Factory create(Provider storeProvider) {
        return new StartRecordingDatePassedCalculator_Factory(storeProvider);
    }

    public static StartRecordingDatePassedCalculator newInstance(CoreProfileDataStore coreProfileDataStore) {
        return new StartRecordingDatePassedCalculator(coreProfileDataStore);
    }

    @Override
    public StartRecordingDatePassedCalculator get() {
        // The cast throws ClassCastException if the provider supplies something other than a
        // CoreProfileDataStore.
        return newInstance((CoreProfileDataStore) this.storeProvider.get());
    }
}
