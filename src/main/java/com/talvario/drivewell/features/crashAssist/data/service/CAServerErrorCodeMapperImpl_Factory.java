/*
 * Dagger factory for CAServerErrorCodeMapperImpl, which needs an Android Context and a
 * MarketingMaterialsManager; create stores both providers, and get fetches one value from each and
 * builds a new mapper through newInstance.
 */
package com.talvario.drivewell.features.crashAssist.data.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.drivewell.app.MarketingMaterialsManager;

public final class CAServerErrorCodeMapperImpl_Factory implements Factory {
    private final Provider contextProvider;
    private final Provider marketingMaterialsManagerProvider;

    public CAServerErrorCodeMapperImpl_Factory(Provider contextProvider, Provider marketingMaterialsManagerProvider) {
        this.contextProvider = contextProvider;
        this.marketingMaterialsManagerProvider = marketingMaterialsManagerProvider;
    }

    public static CAServerErrorCodeMapperImpl_Factory create(Provider contextProvider, Provider marketingMaterialsManagerProvider) {
        return new CAServerErrorCodeMapperImpl_Factory(contextProvider, marketingMaterialsManagerProvider);
    }

    public static CAServerErrorCodeMapperImpl newInstance(Context context, MarketingMaterialsManager marketingMaterialsManager) {
        return new CAServerErrorCodeMapperImpl(context, marketingMaterialsManager);
    }

    @Override
    public CAServerErrorCodeMapperImpl get() {
        // Arguments go context first, then the marketing manager, matching the constructor;
        // swapping the two providers in create would still compile but fail at these unchecked
        // casts.
        return newInstance((Context) contextProvider.get(), (MarketingMaterialsManager) marketingMaterialsManagerProvider.get());
    }
}
