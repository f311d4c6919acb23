/*
 * Fills an already constructed ConsentRepositoryImpl with two string lists and a
 * PassThruRequester, either from stored providers via injectMembers or from explicit values via
 * the static inject methods, which ConsentRepositoryImpl_Factory also calls. Fields are assigned
 * directly, so they must stay accessible from this package.
 */
package com.talvario.drivewell.features.userConsent.data.repository;

import javax.inject.Provider;

import com.talvario.sdk.PassThruRequester;

import java.util.List;

import dagger.MembersInjector;

public final class ConsentRepositoryImpl_MembersInjector implements MembersInjector {
    private final Provider<List<String>> localConsentListProvider;
    private final Provider<List<String>> localConsentMandatoryListProvider;
    private final Provider<PassThruRequester> passThruRequesterProvider;

    /**
     * Casts without checking, so passing anything other than a ConsentRepositoryImpl throws
     * ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((ConsentRepositoryImpl) instance);
    }

    /**
     * Resolves each provider once per call and overwrites whatever the fields held; calling it
     * twice replaces them with fresh provider results.
     */
    public void injectMembers(ConsentRepositoryImpl consentRepositoryImpl) {
        injectLocalConsentList(consentRepositoryImpl, this.localConsentListProvider.get());
        injectLocalConsentMandatoryList(consentRepositoryImpl, this.localConsentMandatoryListProvider.get());
        injectPassThruRequester(consentRepositoryImpl, this.passThruRequesterProvider.get());
    }

    public ConsentRepositoryImpl_MembersInjector(Provider<List<String>> localConsentListProvider, Provider<List<String>> localConsentMandatoryListProvider, Provider<PassThruRequester> passThruRequesterProvider) {
        this.localConsentListProvider = localConsentListProvider;
        this.localConsentMandatoryListProvider = localConsentMandatoryListProvider;
        this.passThruRequesterProvider = passThruRequesterProvider;
    }

    public static MembersInjector create(Provider<List<String>> localConsentListProvider, Provider<List<String>> localConsentMandatoryListProvider, Provider<PassThruRequester> passThruRequesterProvider) {
        return new ConsentRepositoryImpl_MembersInjector(localConsentListProvider, localConsentMandatoryListProvider, passThruRequesterProvider);
    }

    /**
     * Plain assignment with no check, so whatever list the caller passes, including null, is
     * stored as is.
     */
    public static void injectLocalConsentList(ConsentRepositoryImpl consentRepositoryImpl, List<String> list) {
        consentRepositoryImpl.localConsentList = list;
    }

    public static void injectLocalConsentMandatoryList(ConsentRepositoryImpl consentRepositoryImpl, List<String> list) {
        consentRepositoryImpl.localConsentMandatoryList = list;
    }

    public static void injectPassThruRequester(ConsentRepositoryImpl consentRepositoryImpl, PassThruRequester passThruRequester) {
        consentRepositoryImpl.passThruRequester = passThruRequester;
    }
}
