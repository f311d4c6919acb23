package com.talvario.drivewell.features.crashAssist.data.service;

import F4.c_2;

import T4.a_2;

import android.content.Context;

import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.common.data.ConfigProvider;
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig;

public final class CrashAssistMoreItemsMapperImpl_Factory implements c_2 {
    private final a_2 contextProvider;
    private final a_2 crashAssistConfigProvider;
    private final a_2 marketingMaterialsManagerProvider;

    /**
     * Parameter order is context, marketing manager, config, which differs from the field
     * declaration order. All three share one type, so a swap still compiles.
     */
    public CrashAssistMoreItemsMapperImpl_Factory(a_2 contextProvider, a_2 marketingMaterialsManagerProvider, a_2 crashAssistConfigProvider) {
        this.contextProvider = contextProvider;
        this.marketingMaterialsManagerProvider = marketingMaterialsManagerProvider;
        this.crashAssistConfigProvider = crashAssistConfigProvider;
    }

    public static CrashAssistMoreItemsMapperImpl_Factory create(a_2 contextProvider, a_2 marketingMaterialsManagerProvider, a_2 crashAssistConfigProvider) {
        return new CrashAssistMoreItemsMapperImpl_Factory(contextProvider, marketingMaterialsManagerProvider, crashAssistConfigProvider);
    }

    public static CrashAssistMoreItemsMapperImpl newInstance(Context context, MarketingMaterialsManager marketingMaterialsManager, ConfigProvider<CrashAssistConfig> configProvider) {
        return new CrashAssistMoreItemsMapperImpl(context, marketingMaterialsManager, configProvider);
    }

    @Override
    public CrashAssistMoreItemsMapperImpl get() {
        // The raw ConfigProvider cast is unchecked. A provider of another config type is not
        // caught here and surfaces only when the mapper uses it.
        return newInstance((Context) contextProvider.get(), (MarketingMaterialsManager) marketingMaterialsManagerProvider.get(), (ConfigProvider) crashAssistConfigProvider.get());
    }
}
