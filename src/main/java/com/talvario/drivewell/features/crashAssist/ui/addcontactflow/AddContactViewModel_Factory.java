/*
 * Builds AddContactViewModel instances for Dagger's Factory contract. The eight providers are
 * stored once. Every get() call resolves each of them and hands the results to newInstance, which
 * calls the view model's constructor in a fixed order. newInstance is static, so a caller that
 * already holds the dependencies can create the view model without any providers. create is a
 * static shorthand for the constructor.
 */
package com.talvario.drivewell.features.crashAssist.ui.addcontactflow;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.datastore.core.DataStore;
import androidx.lifecycle.SavedStateHandle;

import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.common.data.ConfigProvider;
import com.talvario.drivewell.common.data.service.ImageDownloadService;
import com.talvario.drivewell.common.devicecontacts.data.servcie.DeviceContactsRetriever;
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper;
import com.talvario.drivewell.common.navigation.Navigator;
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig;

public final class AddContactViewModel_Factory implements Factory<AddContactViewModel> {
    private final Provider<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider;
    private final Provider<ConfigProvider<CrashAssistConfig>> configProvider;
    private final Provider<DataStore> dataStoreProvider;
    private final Provider<DeviceContactsRetriever> deviceContactsRetrieverProvider;
    private final Provider<ImageDownloadService> imageDownloadServiceProvider;
    private final Provider<MarketingMaterialsManager> mMarketingProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    /**
     * get() follows this parameter order (saved state, navigator, config, marketing, contacts,
     * images, data store, analytics), and newInstance expects the same order. The fields are
     * declared in a different order, so match them by parameter position, not by field position.
     */
    public AddContactViewModel_Factory(
            Provider<SavedStateHandle> provider,
            Provider<Navigator> provider2,
            Provider<ConfigProvider<CrashAssistConfig>> provider3,
            Provider<MarketingMaterialsManager> provider4,
            Provider<DeviceContactsRetriever> provider5,
            Provider<ImageDownloadService> provider6,
            Provider<DataStore> provider7,
            Provider<AnalyticsLoggerComposeHelper> provider8) {
        this.savedStateHandleProvider = provider;
        this.navigatorProvider = provider2;
        this.configProvider = provider3;
        this.mMarketingProvider = provider4;
        this.deviceContactsRetrieverProvider = provider5;
        this.imageDownloadServiceProvider = provider6;
        this.dataStoreProvider = provider7;
        this.analyticsLoggerComposeHelperProvider = provider8;
    }

    public static AddContactViewModel_Factory create(
            Provider<SavedStateHandle> provider,
            Provider<Navigator> provider2,
            Provider<ConfigProvider<CrashAssistConfig>> provider3,
            Provider<MarketingMaterialsManager> provider4,
            Provider<DeviceContactsRetriever> provider5,
            Provider<ImageDownloadService> provider6,
            Provider<DataStore> provider7,
            Provider<AnalyticsLoggerComposeHelper> provider8) {
        return new AddContactViewModel_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Arguments must line up exactly with the AddContactViewModel constructor. No argument is
     * checked for null here.
     */
    public static AddContactViewModel newInstance(
            SavedStateHandle savedStateHandle,
            Navigator navigator,
            ConfigProvider<CrashAssistConfig> configProvider,
            MarketingMaterialsManager marketingMaterialsManager,
            DeviceContactsRetriever deviceContactsRetriever,
            ImageDownloadService imageDownloadService,
            DataStore dataStore,
            AnalyticsLoggerComposeHelper analyticsLoggerComposeHelper) {
        return new AddContactViewModel(savedStateHandle, navigator, configProvider, marketingMaterialsManager, deviceContactsRetriever, imageDownloadService, dataStore, analyticsLoggerComposeHelper);
    }

    @Override
    public AddContactViewModel get() {
        // Each provider is asked for a value on every call. Whether two view models share a
        // dependency therefore depends on how that dependency is scoped in the component, not on
        // this factory.
        return newInstance(this.savedStateHandleProvider.get(), this.navigatorProvider.get(), this.configProvider.get(), this.mMarketingProvider.get(), this.deviceContactsRetrieverProvider.get(), this.imageDownloadServiceProvider.get(), this.dataStoreProvider.get(), this.analyticsLoggerComposeHelperProvider.get());
    }
}
