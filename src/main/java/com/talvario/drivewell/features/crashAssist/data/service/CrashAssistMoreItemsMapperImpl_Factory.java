/*
 * Dagger factory for CrashAssistMoreItemsMapperImpl, which takes an Android Context, a
 * MarketingMaterialsManager and a ConfigProvider for CrashAssistConfig; create stores the three
 * providers, and each get pulls a value from each and builds a new mapper.
 */
package com.talvario.drivewell.features.crashAssist.data.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.common.data.ConfigProvider;
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig;

public final class CrashAssistMoreItemsMapperImpl_Factory implements Factory {
    private final Provider contextProvider;
    /**
     * Supplies the ConfigProvider wrapper, not a CrashAssistConfig itself; the mapper receives the
     * provider object.
     */
    private final Provider crashAssistConfigProvider;
    private final Provider marketingMaterialsManagerProvider;

    /**
     * Parameter order is context, marketing manager, config provider, shared by create and
     * newInstance; the fields are declared in another order, which has no effect.
     */
    public CrashAssistMoreItemsMapperImpl_Factory(Provider contextProvider, Provider marketingMaterialsManagerProvider, Provider crashAssistConfigProvider) {
        this.contextProvider = contextProvider;
        this.marketingMaterialsManagerProvider = marketingMaterialsManagerProvider;
        this.crashAssistConfigProvider = crashAssistConfigProvider;
    }

    public static CrashAssistMoreItemsMapperImpl_Factory create(Provider contextProvider, Provider marketingMaterialsManagerProvider, Provider crashAssistConfigProvider) {
        return new CrashAssistMoreItemsMapperImpl_Factory(contextProvider, marketingMaterialsManagerProvider, crashAssistConfigProvider);
    }

    public static CrashAssistMoreItemsMapperImpl newInstance(Context context, MarketingMaterialsManager marketingMaterialsManager, ConfigProvider<CrashAssistConfig> configProvider) {
        return new CrashAssistMoreItemsMapperImpl(context, marketingMaterialsManager, configProvider);
    }

    @Override
    public CrashAssistMoreItemsMapperImpl get() {
        // The ConfigProvider cast is raw, so its CrashAssistConfig type argument is not checked at
        // this point.
        return newInstance((Context) contextProvider.get(), (MarketingMaterialsManager) marketingMaterialsManagerProvider.get(), (ConfigProvider) crashAssistConfigProvider.get());
    }
}
