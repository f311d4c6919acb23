/*
 * Builds ConsentRepositoryImpl by calling its Context constructor and then filling three fields
 * through ConsentRepositoryImpl_MembersInjector: two string lists and a PassThruRequester. Each
 * get() resolves every provider again and returns a new repository.
 */
package com.talvario.drivewell.features.userConsent.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.sdk.PassThruRequester;

import java.util.List;

public final class ConsentRepositoryImpl_Factory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<List<String>> localConsentListProvider;
    private final Provider<List<String>> localConsentMandatoryListProvider;
    private final Provider<PassThruRequester> passThruRequesterProvider;

    @Override
    public ConsentRepositoryImpl get() {
        // The constructor receives only the context; the other three values are assigned
        // afterwards, so the constructor cannot see them and code running there must not rely on
        // them.
        ConsentRepositoryImpl newInstance = newInstance(contextProvider.get());
        // The three injections write separate fields, so their order among themselves does not
        // matter; all finish before the instance is returned.
        ConsentRepositoryImpl_MembersInjector.injectLocalConsentList(newInstance, localConsentListProvider.get());
        ConsentRepositoryImpl_MembersInjector.injectLocalConsentMandatoryList(newInstance, localConsentMandatoryListProvider.get());
        ConsentRepositoryImpl_MembersInjector.injectPassThruRequester(newInstance, passThruRequesterProvider.get());
        return newInstance;
    }

    public ConsentRepositoryImpl_Factory(Provider<Context> contextProvider, Provider<List<String>> localConsentListProvider, Provider<List<String>> localConsentMandatoryListProvider, Provider<PassThruRequester> passThruRequesterProvider) {
        this.contextProvider = contextProvider;
        this.localConsentListProvider = localConsentListProvider;
        this.localConsentMandatoryListProvider = localConsentMandatoryListProvider;
        this.passThruRequesterProvider = passThruRequesterProvider;
    }

    public static ConsentRepositoryImpl_Factory create(Provider<Context> contextProvider, Provider<List<String>> localConsentListProvider, Provider<List<String>> localConsentMandatoryListProvider, Provider<PassThruRequester> passThruRequesterProvider) {
        return new ConsentRepositoryImpl_Factory(contextProvider, localConsentListProvider, localConsentMandatoryListProvider, passThruRequesterProvider);
    }

    /**
     * Performs no field injection; a repository built only here lacks the list and requester
     * values until the MembersInjector methods are applied.
     */
    public static ConsentRepositoryImpl newInstance(Context context) {
        return new ConsentRepositoryImpl(context);
    }
}
