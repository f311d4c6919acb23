/*
 * Dagger factory for ECFServerErrorCodeMapperImpl, which needs only a MarketingMaterialsManager,
 * with no Context unlike CAServerErrorCodeMapperImpl_Factory; create wraps its provider and each
 * get fetches one and builds a new mapper.
 */
package com.talvario.drivewell.features.crashAssist.data.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.app.MarketingMaterialsManager;

public final class ECFServerErrorCodeMapperImpl_Factory implements Factory {
    private final Provider marketingMaterialsManagerProvider;

    public ECFServerErrorCodeMapperImpl_Factory(Provider marketingMaterialsManagerProvider) {
        this.marketingMaterialsManagerProvider = marketingMaterialsManagerProvider;
    }

    public static ECFServerErrorCodeMapperImpl_Factory create(Provider marketingMaterialsManagerProvider) {
        return new ECFServerErrorCodeMapperImpl_Factory(marketingMaterialsManagerProvider);
    }

    public static ECFServerErrorCodeMapperImpl newInstance(MarketingMaterialsManager marketingMaterialsManager) {
        return new ECFServerErrorCodeMapperImpl(marketingMaterialsManager);
    }

    @Override
    public ECFServerErrorCodeMapperImpl get() {
        // The raw Provider value is cast unchecked, so a binding of another type fails here with
        // ClassCastException.
        return newInstance((MarketingMaterialsManager) marketingMaterialsManagerProvider.get());
    }
}
