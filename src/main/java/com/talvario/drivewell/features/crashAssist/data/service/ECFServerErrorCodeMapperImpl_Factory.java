package com.talvario.drivewell.features.crashAssist.data.service;

import F4.c_2;

import T4.a_2;

import com.talvario.drivewell.app.MarketingMaterialsManager;

public final class ECFServerErrorCodeMapperImpl_Factory implements c_2 {
    private final a_2 marketingMaterialsManagerProvider;

    public ECFServerErrorCodeMapperImpl_Factory(a_2 marketingMaterialsManagerProvider) {
        this.marketingMaterialsManagerProvider = marketingMaterialsManagerProvider;
    }

    public static ECFServerErrorCodeMapperImpl_Factory create(a_2 marketingMaterialsManagerProvider) {
        return new ECFServerErrorCodeMapperImpl_Factory(marketingMaterialsManagerProvider);
    }

    public static ECFServerErrorCodeMapperImpl newInstance(MarketingMaterialsManager marketingMaterialsManager) {
        return new ECFServerErrorCodeMapperImpl(marketingMaterialsManager);
    }

    /**
     * Builds a new mapper on every call and resolves the marketing manager each time. The
     * unchecked cast means a wrong binding fails here.
     */
    @Override
    public ECFServerErrorCodeMapperImpl get() {
        return newInstance((MarketingMaterialsManager) marketingMaterialsManagerProvider.get());
    }
}
