/*
 * Dagger factory for MarketingMaterialsManager, which CommonModule's companion builds from the
 * Context its provider yields.
 */
package com.talvario.drivewell.common.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.drivewell.app.MarketingMaterialsManager;

import dagger.internal.Preconditions;

public final class CommonModule_Companion_ProvideMarketingMaterialsManagerFactory implements Factory {
    private final Provider contextProvider;

    public CommonModule_Companion_ProvideMarketingMaterialsManagerFactory(Provider provider) {
        this.contextProvider = provider;
    }

    public static CommonModule_Companion_ProvideMarketingMaterialsManagerFactory create(Provider provider) {
        return new CommonModule_Companion_ProvideMarketingMaterialsManagerFactory(provider);
    }

    /**
     * Can be called without a factory instance. If the companion returns null, Dagger's check
     * throws instead of handing the null on.
     */
    public static MarketingMaterialsManager provideMarketingMaterialsManager(Context context) {
        MarketingMaterialsManager manager = CommonModule.Companion.provideMarketingMaterialsManager(context);
        Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }

    @Override
    public MarketingMaterialsManager get() {
        // Fetches and casts the Context on every call. A provider of another type raises
        // ClassCastException here.
        return provideMarketingMaterialsManager((Context) this.contextProvider.get());
    }
}
