/*
 * Dagger factory for CrashAssistSettingsServiceImpl, which needs a CoroutineScope, a
 * ConfigProvider for CrashAssistConfig, a preferences DataStore and a ProfileManager; create
 * stores four providers, and each get pulls one value from each and builds a new service via
 * newInstance.
 */
package com.talvario.drivewell.features.crashAssist.data.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.datastore.core.DataStore;

import com.talvario.drivewell.common.data.ConfigProvider;
import com.talvario.drivewell.features.account.data.service.ProfileManager;
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig;

import kotlinx.coroutines.CoroutineScope;

public final class CrashAssistSettingsServiceImpl_Factory implements Factory {
    private final Provider crashAssistConfigProvider;
    /**
     * Supplies the DataStore that newInstance passes as the third constructor argument.
     */
    private final Provider crashAssistPreferencesProvider;
    private final Provider profileManagerProvider;
    private final Provider scopeProvider;

    /**
     * Argument order is scope, config provider, preferences store, profile manager, and create,
     * newInstance and get all keep it; the fields are declared alphabetically, so their order
     * tells nothing.
     */
    public CrashAssistSettingsServiceImpl_Factory(Provider scopeProvider, Provider crashAssistConfigProvider, Provider crashAssistPreferencesProvider, Provider profileManagerProvider) {
        this.scopeProvider = scopeProvider;
        this.crashAssistConfigProvider = crashAssistConfigProvider;
        this.crashAssistPreferencesProvider = crashAssistPreferencesProvider;
        this.profileManagerProvider = profileManagerProvider;
    }

    public static CrashAssistSettingsServiceImpl_Factory create(Provider scopeProvider, Provider crashAssistConfigProvider, Provider crashAssistPreferencesProvider, Provider profileManagerProvider) {
        return new CrashAssistSettingsServiceImpl_Factory(scopeProvider, crashAssistConfigProvider, crashAssistPreferencesProvider, profileManagerProvider);
    }

    public static CrashAssistSettingsServiceImpl newInstance(CoroutineScope coroutineScope, ConfigProvider<CrashAssistConfig> configProvider, DataStore dataStore, ProfileManager profileManager) {
        return new CrashAssistSettingsServiceImpl(coroutineScope, configProvider, dataStore, profileManager);
    }

    @Override
    public CrashAssistSettingsServiceImpl get() {
        // Every cast is unchecked; the ConfigProvider and DataStore casts are raw, so their type
        // arguments are not verified, and a provider bound to the wrong type fails at this line.
        return newInstance((CoroutineScope) scopeProvider.get(), (ConfigProvider) crashAssistConfigProvider.get(), (DataStore) crashAssistPreferencesProvider.get(), (ProfileManager) profileManagerProvider.get());
    }
}
