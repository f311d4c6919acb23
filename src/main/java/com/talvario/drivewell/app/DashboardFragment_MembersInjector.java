/*
 * Dagger members injector that fills a DashboardFragment's injected fields from six providers.
 * injectMembers takes one instance from each provider per call. It hands five of them to
 * DwFragment_MembersInjector's static setters for the base-class fields, then sets the
 * dashboard-only caCardNavigator itself. Two providers share the Navigator type and are told apart
 * only by position and the CrashAssistCardNavigator qualifier, so swapping them compiles but
 * injects the wrong navigator.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.common.data.service.ImageDownloadService;
import com.talvario.drivewell.common.devicecontacts.data.servcie.DeviceContactsRetriever;
import com.talvario.drivewell.common.navigation.Navigator;
import com.talvario.drivewell.features.account.data.service.ProfileManager;
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistSettingsService;
import com.talvario.drivewell.features.crashAssist.di.qualifier.CrashAssistCardNavigator;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class DashboardFragment_MembersInjector implements MembersInjector<DashboardFragment> {
    /**
     * Qualified Navigator for the crash-assist card, kept apart from navigatorProvider despite the
     * same type.
     */
    private final Provider<Navigator> caCardNavigatorProvider;
    private final Provider<CrashAssistSettingsService> crashAssistSettingsServiceProvider;
    private final Provider<DeviceContactsRetriever> deviceContactsRetrieverProvider;
    private final Provider<ImageDownloadService> imageDownloadServiceProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<ProfileManager> profileManagerProvider;

    /**
     * Argument order differs from field declaration order. create and this constructor must agree
     * on it, with the card navigator last.
     */
    public DashboardFragment_MembersInjector(Provider<Navigator> navigatorProvider2, Provider<CrashAssistSettingsService> crashAssistSettingsServiceProvider2, Provider<ProfileManager> profileManagerProvider2, Provider<DeviceContactsRetriever> deviceContactsRetrieverProvider2, Provider<ImageDownloadService> imageDownloadServiceProvider2, Provider<Navigator> caCardNavigatorProvider2) {
        this.navigatorProvider = navigatorProvider2;
        this.crashAssistSettingsServiceProvider = crashAssistSettingsServiceProvider2;
        this.profileManagerProvider = profileManagerProvider2;
        this.deviceContactsRetrieverProvider = deviceContactsRetrieverProvider2;
        this.imageDownloadServiceProvider = imageDownloadServiceProvider2;
        this.caCardNavigatorProvider = caCardNavigatorProvider2;
    }

    /**
     * Static entry point used by generated components; it stores the providers without resolving
     * any of them.
     */
    public static MembersInjector<DashboardFragment> create(Provider<Navigator> navigatorProvider2, Provider<CrashAssistSettingsService> crashAssistSettingsServiceProvider2, Provider<ProfileManager> profileManagerProvider2, Provider<DeviceContactsRetriever> deviceContactsRetrieverProvider2, Provider<ImageDownloadService> imageDownloadServiceProvider2, Provider<Navigator> caCardNavigatorProvider2) {

            return new DashboardFragment_MembersInjector(navigatorProvider2, crashAssistSettingsServiceProvider2, profileManagerProvider2, deviceContactsRetrieverProvider2, imageDownloadServiceProvider2, caCardNavigatorProvider2);
    }

    /**
     * The base-class fields are set before the dashboard's own field. Whether each get() creates
     * or reuses an instance depends on that provider's scope.
     */
    public void injectMembers(DashboardFragment instance) {
        DwFragment_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, this.crashAssistSettingsServiceProvider.get());
        DwFragment_MembersInjector.injectProfileManager(instance, this.profileManagerProvider.get());
        DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, this.deviceContactsRetrieverProvider.get());
        DwFragment_MembersInjector.injectImageDownloadService(instance, this.imageDownloadServiceProvider.get());
        injectCaCardNavigator(instance, this.caCardNavigatorProvider.get());
    }

    @CrashAssistCardNavigator
    public static void injectCaCardNavigator(DashboardFragment instance, Navigator caCardNavigator) {
        instance.caCardNavigator = caCardNavigator;
    }
}
