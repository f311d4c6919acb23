package com.talvario.drivewell.features.crashAssist.data.service;

import F4.c_2;

import T4.a_2;

import android.content.Context;

import com.talvario.drivewell.app.MarketingMaterialsManager;

public final class CAServerErrorCodeMapperImpl_Factory implements c_2 {
    private final a_2 contextProvider;
    private final a_2 marketingMaterialsManagerProvider;

    public CAServerErrorCodeMapperImpl_Factory(a_2 contextProvider, a_2 marketingMaterialsManagerProvider) {
        this.contextProvider = contextProvider;
        this.marketingMaterialsManagerProvider = marketingMaterialsManagerProvider;
    }

    public static CAServerErrorCodeMapperImpl_Factory create(a_2 contextProvider, a_2 marketingMaterialsManagerProvider) {
        return new CAServerErrorCodeMapperImpl_Factory(contextProvider, marketingMaterialsManagerProvider);
    }

    /**
     * Argument order is context, then marketing manager, matching the constructor.
     */
    public static CAServerErrorCodeMapperImpl newInstance(Context context, MarketingMaterialsManager marketingMaterialsManager) {
        return new CAServerErrorCodeMapperImpl(context, marketingMaterialsManager);
    }

    /**
     * Resolves both dependencies on every call and returns a new mapper. The casts are unchecked,
     * so a mismatched binding fails here.
     */
    @Override
    public CAServerErrorCodeMapperImpl get() {
        return newInstance((Context) contextProvider.get(), (MarketingMaterialsManager) marketingMaterialsManagerProvider.get());
    }
}
