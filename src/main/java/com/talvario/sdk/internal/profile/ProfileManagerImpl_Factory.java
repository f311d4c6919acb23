package com.talvario.sdk.internal.profile;

import F4.c_2;

import T4.a_2;

import com.talvario.sdk.CoreProfileDataStore;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.internal.user.UserManagerInterface;
import com.talvario.sdk.types.Configuration;

public final class ProfileManagerImpl_Factory implements c_2 {
    private final a_2 configurationProvider;
    private final a_2 daysRemainingCalculatorProvider;
    private final a_2 profileStoreProvider;
    private final a_2 requesterProvider;
    private final a_2 setterProvider;
    private final a_2 startDateCalculatorProvider;
    private final a_2 userManagerProvider;

    /**
     * Seven providers, in the order of newInstance's parameters: user manager, profile store,
     * configuration, requester, days-remaining calculator, start-date calculator, setter. get()
     * casts each one by position, so a swapped pair still compiles and fails with
     * ClassCastException only when get() runs.
     */
    public ProfileManagerImpl_Factory(a_2 userManagerProvider, a_2 profileStoreProvider, a_2 configurationProvider, a_2 requesterProvider, a_2 daysRemainingCalculatorProvider, a_2 startDateCalculatorProvider, a_2 setterProvider) {
        this.userManagerProvider = userManagerProvider;
        this.profileStoreProvider = profileStoreProvider;
        this.configurationProvider = configurationProvider;
        this.requesterProvider = requesterProvider;
        this.daysRemainingCalculatorProvider = daysRemainingCalculatorProvider;
        this.startDateCalculatorProvider = startDateCalculatorProvider;
        this.setterProvider = setterProvider;
    }

    public static ProfileManagerImpl_Factory create(a_2 userManagerProvider, a_2 profileStoreProvider, a_2 configurationProvider, a_2 requesterProvider, a_2 daysRemainingCalculatorProvider, a_2 startDateCalculatorProvider, a_2 setterProvider) {
        return new ProfileManagerImpl_Factory(userManagerProvider, profileStoreProvider, configurationProvider, requesterProvider, daysRemainingCalculatorProvider, startDateCalculatorProvider, setterProvider);
    }

    public static ProfileManagerImpl newInstance(UserManagerInterface userManagerInterface, CoreProfileDataStore coreProfileDataStore, Configuration configuration, PassThruRequester passThruRequester, DaysRemainingInTrialCalculator daysRemainingInTrialCalculator, StartRecordingDatePassedCalculator startRecordingDatePassedCalculator, ProfileSetter profileSetter) {
        return new ProfileManagerImpl(userManagerInterface, coreProfileDataStore, configuration, passThruRequester, daysRemainingInTrialCalculator, startRecordingDatePassedCalculator, profileSetter);
    }

    @Override
    public ProfileManagerImpl get() {
        // All seven dependencies are requested again on each call, so the manager gets whatever
        // instances the providers hand out at that time.
        return newInstance((UserManagerInterface) this.userManagerProvider.get(), (CoreProfileDataStore) this.profileStoreProvider.get(), (Configuration) this.configurationProvider.get(), (PassThruRequester) this.requesterProvider.get(), (DaysRemainingInTrialCalculator) this.daysRemainingCalculatorProvider.get(), (StartRecordingDatePassedCalculator) this.startDateCalculatorProvider.get(), (ProfileSetter) this.setterProvider.get());
    }
}
