package com.talvario.sdk.internal.profile;

import F4.c_2;

import T4.a_2;

import com.talvario.sdk.CoreProfileDataStore;

public final class StartRecordingDatePassedCalculator_Factory implements c_2 {
    private final a_2 storeProvider;

    public StartRecordingDatePassedCalculator_Factory(a_2 storeProvider) {
        this.storeProvider = storeProvider;
    }

    public static StartRecordingDatePassedCalculator_Factory create(a_2 storeProvider) {
        return new StartRecordingDatePassedCalculator_Factory(storeProvider);
    }

    public static StartRecordingDatePassedCalculator newInstance(CoreProfileDataStore coreProfileDataStore) {
        return new StartRecordingDatePassedCalculator(coreProfileDataStore);
    }

    @Override
    public StartRecordingDatePassedCalculator get() {
        // Every call builds a new calculator over the data store that storeProvider returns at
        // that moment; nothing is cached here.
        return newInstance((CoreProfileDataStore) this.storeProvider.get());
    }
}
