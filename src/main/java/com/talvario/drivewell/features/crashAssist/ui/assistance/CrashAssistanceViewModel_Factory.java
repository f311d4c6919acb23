/*
 * Builds CrashAssistanceViewModel instances for Dagger's Factory contract. The constructor, or
 * create, stores eight providers. Each get() asks every provider for a value and passes the
 * results to newInstance, which forwards them to the view model's constructor. newInstance can
 * also be used on its own when the dependencies are already in hand, which skips the providers
 * entirely.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.common.data.ConfigProvider;
import com.talvario.drivewell.common.data.service.LocationProvider;
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper;
import com.talvario.drivewell.common.navigation.Navigator;
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig;
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistMoreItemsMapper;
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistSettingsService;

public final class CrashAssistanceViewModel_Factory implements Factory<CrashAssistanceViewModel> {
    private final Provider<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider;
    private final Provider<CrashAssistMoreItemsMapper> crashAssistMoreItemsMapperProvider;
    /**
     * This is a provider of a ConfigProvider, so get() yields the config source for
     * CrashAssistConfig, not a config value itself.
     */
    private final Provider<ConfigProvider<CrashAssistConfig>> crashConfigProvider;
    private final Provider<CrashAssistSettingsService> crashAssistSettingsServiceProvider;
    /**
     * Despite its name, this field is a Provider of the LocationProvider service; get() returns
     * that service, not a location.
     */
    private final Provider<LocationProvider> locationProvider;
    private final Provider<MarketingMaterialsManager> marketingMaterialsManagerProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    /**
     * get() follows this parameter order (saved state, settings service, location, config,
     * navigator, analytics, more-items mapper, marketing), not the field declaration order. Keep
     * the two orders in step when adding a dependency.
     */
    public CrashAssistanceViewModel_Factory(
            Provider<SavedStateHandle> provider,
            Provider<CrashAssistSettingsService> provider2,
            Provider<LocationProvider> provider3,
            Provider<ConfigProvider<CrashAssistConfig>> provider4,
            Provider<Navigator> provider5,
            Provider<AnalyticsLoggerComposeHelper> provider6,
            Provider<CrashAssistMoreItemsMapper> provider7,
            Provider<MarketingMaterialsManager> provider8) {
        this.savedStateHandleProvider = provider;
        this.crashAssistSettingsServiceProvider = provider2;
        this.locationProvider = provider3;
        this.crashConfigProvider = provider4;
        this.navigatorProvider = provider5;
        this.analyticsLoggerComposeHelperProvider = provider6;
        this.crashAssistMoreItemsMapperProvider = provider7;
        this.marketingMaterialsManagerProvider = provider8;
    }

    public static CrashAssistanceViewModel_Factory create(
            Provider<SavedStateHandle> provider,
            Provider<CrashAssistSettingsService> provider2,
            Provider<LocationProvider> provider3,
            Provider<ConfigProvider<CrashAssistConfig>> provider4,
            Provider<Navigator> provider5,
            Provider<AnalyticsLoggerComposeHelper> provider6,
            Provider<CrashAssistMoreItemsMapper> provider7,
            Provider<MarketingMaterialsManager> provider8) {
        return new CrashAssistanceViewModel_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Arguments must line up exactly with the CrashAssistanceViewModel constructor. Nothing is
     * null-checked here.
     */
    public static CrashAssistanceViewModel newInstance(
            SavedStateHandle savedStateHandle,
            CrashAssistSettingsService crashAssistSettingsService,
            LocationProvider locationProvider,
            ConfigProvider<CrashAssistConfig> configProvider,
            Navigator navigator,
            AnalyticsLoggerComposeHelper analyticsLoggerComposeHelper,
            CrashAssistMoreItemsMapper crashAssistMoreItemsMapper,
            MarketingMaterialsManager marketingMaterialsManager) {
        return new CrashAssistanceViewModel(savedStateHandle, crashAssistSettingsService, locationProvider, configProvider, navigator, analyticsLoggerComposeHelper, crashAssistMoreItemsMapper, marketingMaterialsManager);
    }

    @Override
    public CrashAssistanceViewModel get() {
        // Providers are resolved left to right on every call. If one throws, construction stops
        // before the view model exists, and the providers after it are not asked for a value.
        return newInstance(this.savedStateHandleProvider.get(), this.crashAssistSettingsServiceProvider.get(), this.locationProvider.get(), this.crashConfigProvider.get(), this.navigatorProvider.get(), this.analyticsLoggerComposeHelperProvider.get(), this.crashAssistMoreItemsMapperProvider.get(), this.marketingMaterialsManagerProvider.get());
    }
}
