/*
 * Dagger factory that assembles ProfileManagerImpl from seven collaborators: a
 * UserManagerInterface, the CoreProfileDataStore, the Configuration, a PassThruRequester, the
 * days-remaining and start-recording-date calculators, and a ProfileSetter. The providers are
 * stored at construction and queried only in get(), so each get() builds a new manager from
 * whatever the providers return at that moment.
 */
package com.talvario.sdk.internal.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.sdk.CoreProfileDataStore;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.internal.user.UserManagerInterface;
import com.talvario.sdk.types.Configuration;

public final class ProfileManagerImpl_Factory implements Factory {
    private final Provider configurationProvider;
    private final Provider daysRemainingCalculatorProvider;
    private final Provider profileStoreProvider;
    private final Provider requesterProvider;
    /**
     * Supplies the ProfileSetter, which writes a profile to the store and may then switch the
     * configuration's drive detector.
     */
    private final Provider setterProvider;
    private final Provider startDateCalculatorProvider;
    private final Provider userManagerProvider;

    /**
     * The parameter order differs from the field declaration order. It must match newInstance and
     * the ProfileManagerImpl constructor, because the raw Provider types let a swapped pair
     * compile and fail only at the casts in get().
     */
    public ProfileManagerImpl_Factory(Provider userManagerProvider, Provider profileStoreProvider, Provider configurationProvider, Provider requesterProvider, Provider daysRemainingCalculatorProvider, Provider startDateCalculatorProvider, Provider setterProvider) {
        this.userManagerProvider = userManagerProvider;
        this.profileStoreProvider = profileStoreProvider;
        this.configurationProvider = configurationProvider;
        this.requesterProvider = requesterProvider;
        this.daysRemainingCalculatorProvider = daysRemainingCalculatorProvider;
        this.startDateCalculatorProvider = startDateCalculatorProvider;
        this.setterProvider = setterProvider;
    }

    public static ProfileManagerImpl_Factory create(Provider userManagerProvider, Provider profileStoreProvider, Provider configurationProvider, Provider requesterProvider, Provider daysRemainingCalculatorProvider, Provider startDateCalculatorProvider, Provider setterProvider) {
        return new ProfileManagerImpl_Factory(userManagerProvider, profileStoreProvider, configurationProvider, requesterProvider, daysRemainingCalculatorProvider, startDateCalculatorProvider, setterProvider);
    }

    public static ProfileManagerImpl newInstance(UserManagerInterface userManagerInterface, CoreProfileDataStore coreProfileDataStore, Configuration configuration, PassThruRequester passThruRequester, DaysRemainingInTrialCalculator daysRemainingInTrialCalculator, StartRecordingDatePassedCalculator startRecordingDatePassedCalculator, ProfileSetter profileSetter) {
        return new ProfileManagerImpl(userManagerInterface, coreProfileDataStore, configuration, passThruRequester, daysRemainingInTrialCalculator, startRecordingDatePassedCalculator, profileSetter);
    }

    @Override
    public ProfileManagerImpl get() {
        // Java evaluates the arguments left to right, so the providers are invoked in constructor
        // order. A failure in any one of them stops creation.
        return newInstance((UserManagerInterface) this.userManagerProvider.get(), (CoreProfileDataStore) this.profileStoreProvider.get(), (Configuration) this.configurationProvider.get(), (PassThruRequester) this.requesterProvider.get(), (DaysRemainingInTrialCalculator) this.daysRemainingCalculatorProvider.get(), (StartRecordingDatePassedCalculator) this.startDateCalculatorProvider.get(), (ProfileSetter) this.setterProvider.get());
    }
}
