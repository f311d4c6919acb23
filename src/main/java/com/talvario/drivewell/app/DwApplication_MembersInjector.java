/*
 * Fills the injectable fields of a DwApplication from six dagger providers. A caller builds the
 * injector once, with create or the constructor, and then calls injectMembers on each application
 * instance. That method takes a value from each provider and passes it to the matching static
 * setter, which writes the field directly. The model provider is the exception: it is wrapped so
 * that the model is resolved only when it is first used.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.common.data.ConfigProvider;
import com.talvario.drivewell.common.data.service.AppServicesLauncher;
import com.talvario.drivewell.common.di.qualifier.QCommonAppServicesLauncher;
import com.talvario.drivewell.common.driver.ConfigsUpdateDriver;
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper;
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig;
import com.talvario.drivewell.features.segment.SegmentAnalyticsProvider;

public final class DwApplication_MembersInjector implements dagger.MembersInjector<DwApplication> {
    /**
     * Raw, untyped provider. Its value never reaches the application directly, only through the
     * Lazy wrapper built in injectMembers.
     */
    private final javax.inject.Provider mModelProvider;
    private final javax.inject.Provider<AppServicesLauncher> appServicesLauncherProvider;
    private final javax.inject.Provider<ConfigsUpdateDriver> configsUpdateDriverProvider;
    private final javax.inject.Provider<ConfigProvider<CrashAssistConfig>> crashConfigProvider;
    private final javax.inject.Provider<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider;
    private final javax.inject.Provider<SegmentAnalyticsProvider> segmentAnalyticsProvider;

    public DwApplication_MembersInjector(javax.inject.Provider mModelProvider, javax.inject.Provider<AppServicesLauncher> appServicesLauncherProvider, javax.inject.Provider<ConfigsUpdateDriver> configsUpdateDriverProvider, javax.inject.Provider<ConfigProvider<CrashAssistConfig>> crashConfigProvider, javax.inject.Provider<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider, javax.inject.Provider<SegmentAnalyticsProvider> segmentAnalyticsProvider) {
        this.mModelProvider = mModelProvider;
        this.appServicesLauncherProvider = appServicesLauncherProvider;
        this.configsUpdateDriverProvider = configsUpdateDriverProvider;
        this.crashConfigProvider = crashConfigProvider;
        this.analyticsLoggerComposeHelperProvider = analyticsLoggerComposeHelperProvider;
        this.segmentAnalyticsProvider = segmentAnalyticsProvider;
    }

    /**
     * Each call asks every provider again, so whether two injected instances share an object
     * depends on how each binding is scoped, not on this class.
     */
    public void injectMembers(DwApplication instance) {
        // DoubleCheck.lazy waits to call the provider until the application first calls get on the
        // Lazy, then caches that one result for later calls. The other five fields are resolved
        // eagerly, so a failing provider throws during injection rather than later.
        injectMModelProvider(instance, dagger.internal.DoubleCheck.lazy(this.mModelProvider));
        injectAppServicesLauncher(instance, this.appServicesLauncherProvider.get());
        injectConfigsUpdateDriver(instance, this.configsUpdateDriverProvider.get());
        injectCrashConfigProvider(instance, this.crashConfigProvider.get());
        injectAnalyticsLoggerComposeHelper(instance, this.analyticsLoggerComposeHelperProvider.get());
        injectSegmentAnalyticsProvider(instance, this.segmentAnalyticsProvider.get());
    }

    /**
     * Static factory equal to the constructor; the providers are held, not invoked, until
     * injectMembers runs.
     */
    public static dagger.MembersInjector<DwApplication> create(javax.inject.Provider mModelProvider, javax.inject.Provider<AppServicesLauncher> appServicesLauncherProvider, javax.inject.Provider<ConfigsUpdateDriver> configsUpdateDriverProvider, javax.inject.Provider<ConfigProvider<CrashAssistConfig>> crashConfigProvider, javax.inject.Provider<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperProvider, javax.inject.Provider<SegmentAnalyticsProvider> segmentAnalyticsProvider) {
        return new DwApplication_MembersInjector(mModelProvider, appServicesLauncherProvider, configsUpdateDriverProvider, crashConfigProvider, analyticsLoggerComposeHelperProvider, segmentAnalyticsProvider);
    }

    /**
     * Each static setter writes its field with no null check, so it can also be used to inject a
     * single field by hand.
     */
    public static void injectAnalyticsLoggerComposeHelper(DwApplication instance, AnalyticsLoggerComposeHelper analyticsLoggerComposeHelper) {
        instance.analyticsLoggerComposeHelper = analyticsLoggerComposeHelper;
    }

    /**
     * The qualifier tells dagger which AppServicesLauncher binding to supply when more than one
     * exists.
     */
    @QCommonAppServicesLauncher
    public static void injectAppServicesLauncher(DwApplication instance, AppServicesLauncher appServicesLauncher) {
        instance.appServicesLauncher = appServicesLauncher;
    }

    public static void injectConfigsUpdateDriver(DwApplication instance, ConfigsUpdateDriver configsUpdateDriver) {
        instance.configsUpdateDriver = configsUpdateDriver;
    }

    public static void injectCrashConfigProvider(DwApplication instance, ConfigProvider<CrashAssistConfig> crashConfigProvider) {
        instance.crashConfigProvider = crashConfigProvider;
    }

    /**
     * Stores the Lazy itself, not a model, so the field is non-null after injection even though
     * nothing has been resolved yet.
     */
    public static void injectMModelProvider(DwApplication instance, dagger.Lazy mModelProvider) {
        instance.mModelProvider = mModelProvider;
    }

    public static void injectSegmentAnalyticsProvider(DwApplication instance, SegmentAnalyticsProvider segmentAnalyticsProvider) {
        instance.segmentAnalyticsProvider = segmentAnalyticsProvider;
    }
}
