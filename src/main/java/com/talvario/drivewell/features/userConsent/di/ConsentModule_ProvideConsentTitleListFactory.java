/*
 * Exposes ConsentModule.provideConsentTitleList as a Factory: each get() resolves a Context from
 * the stored provider, rereads that array resource through the module and builds the list again,
 * with no caching between calls.
 */
package com.talvario.drivewell.features.userConsent.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import java.util.List;

import dagger.internal.Preconditions;

public final class ConsentModule_ProvideConsentTitleListFactory implements Factory {
    private final Provider<Context> contextProvider;

    public ConsentModule_ProvideConsentTitleListFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ConsentModule_ProvideConsentTitleListFactory create(Provider<Context> contextProvider) {
        return new ConsentModule_ProvideConsentTitleListFactory(contextProvider);
    }

    public static List<String> provideConsentTitleList(Context context) {
        List<String> list = ConsentModule.INSTANCE.provideConsentTitleList(context);
        // Throws NullPointerException on a null list so none reaches an injection site.
        Preconditions.checkNotNull(list);
        return list;
    }

    @Override
    public List<String> get() {
        return provideConsentTitleList(this.contextProvider.get());
    }
}
