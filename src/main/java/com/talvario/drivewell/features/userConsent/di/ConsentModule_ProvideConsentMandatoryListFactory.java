/*
 * Adapts ConsentModule.provideConsentMandatoryList to the Factory interface: get() resolves a
 * Context from the stored provider and rereads the resource array on every call, building the list
 * again each time with no caching.
 */
package com.talvario.drivewell.features.userConsent.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import java.util.List;

import dagger.internal.Preconditions;

public final class ConsentModule_ProvideConsentMandatoryListFactory implements Factory {
    private final Provider<Context> contextProvider;

    public ConsentModule_ProvideConsentMandatoryListFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ConsentModule_ProvideConsentMandatoryListFactory create(Provider<Context> contextProvider) {
        return new ConsentModule_ProvideConsentMandatoryListFactory(contextProvider);
    }

    public static List<String> provideConsentMandatoryList(Context context) {
        List<String> list = ConsentModule.INSTANCE.provideConsentMandatoryList(context);
        // Rejects a null list with a NullPointerException so it never reaches an injected field.
        Preconditions.checkNotNull(list);
        return list;
    }

    @Override
    public List<String> get() {
        return provideConsentMandatoryList(this.contextProvider.get());
    }
}
