/*
 * Fills five fields of a DwFragment from dagger providers: navigation, crash-assist settings,
 * profile, device contacts and image download. The injector is built once through create or the
 * constructor, and injectMembers is then called for each fragment instance. It resolves the
 * providers in a fixed order and passes each value to a static setter that writes the field.
 * Nothing here is lazy, so every dependency is resolved at injection time.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.common.data.service.ImageDownloadService;
import com.talvario.drivewell.common.devicecontacts.data.servcie.DeviceContactsRetriever;
import com.talvario.drivewell.common.navigation.Navigator;
import com.talvario.drivewell.features.account.data.service.ProfileManager;
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistSettingsService;

public final class DwFragment_MembersInjector implements dagger.MembersInjector<DwFragment> {
    private final javax.inject.Provider<Navigator> navigatorProvider;
    private final javax.inject.Provider<CrashAssistSettingsService> crashAssistSettingsServiceProvider;
    private final javax.inject.Provider<ProfileManager> profileManagerProvider;
    private final javax.inject.Provider<DeviceContactsRetriever> deviceContactsRetrieverProvider;
    private final javax.inject.Provider<ImageDownloadService> imageDownloadServiceProvider;

    public DwFragment_MembersInjector(javax.inject.Provider<Navigator> navigatorProvider, javax.inject.Provider<CrashAssistSettingsService> crashAssistSettingsServiceProvider, javax.inject.Provider<ProfileManager> profileManagerProvider, javax.inject.Provider<DeviceContactsRetriever> deviceContactsRetrieverProvider, javax.inject.Provider<ImageDownloadService> imageDownloadServiceProvider) {
        this.navigatorProvider = navigatorProvider;
        this.crashAssistSettingsServiceProvider = crashAssistSettingsServiceProvider;
        this.profileManagerProvider = profileManagerProvider;
        this.deviceContactsRetrieverProvider = deviceContactsRetrieverProvider;
        this.imageDownloadServiceProvider = imageDownloadServiceProvider;
    }

    /**
     * Calls get on each provider every time, so a new fragment gets fresh objects unless the
     * binding is scoped. A provider that throws stops injection partway and leaves the later
     * fields unset.
     */
    public void injectMembers(DwFragment instance) {
        injectNavigator(instance, this.navigatorProvider.get());
        injectCrashAssistSettingsService(instance, this.crashAssistSettingsServiceProvider.get());
        injectProfileManager(instance, this.profileManagerProvider.get());
        injectDeviceContactsRetriever(instance, this.deviceContactsRetrieverProvider.get());
        injectImageDownloadService(instance, this.imageDownloadServiceProvider.get());
    }

    /**
     * Same as the constructor. Holding providers instead of values lets one injector serve many
     * fragment instances.
     */
    public static dagger.MembersInjector<DwFragment> create(javax.inject.Provider<Navigator> navigatorProvider, javax.inject.Provider<CrashAssistSettingsService> crashAssistSettingsServiceProvider, javax.inject.Provider<ProfileManager> profileManagerProvider, javax.inject.Provider<DeviceContactsRetriever> deviceContactsRetrieverProvider, javax.inject.Provider<ImageDownloadService> imageDownloadServiceProvider) {
        return new DwFragment_MembersInjector(navigatorProvider, crashAssistSettingsServiceProvider, profileManagerProvider, deviceContactsRetrieverProvider, imageDownloadServiceProvider);
    }

    /**
     * Each static setter assigns the fragment field directly with no checks, which lets other code
     * set one dependency without the rest.
     */
    public static void injectCrashAssistSettingsService(DwFragment instance, CrashAssistSettingsService crashAssistSettingsService) {
        instance.crashAssistSettingsService = crashAssistSettingsService;
    }

    public static void injectDeviceContactsRetriever(DwFragment instance, DeviceContactsRetriever deviceContactsRetriever) {
        instance.deviceContactsRetriever = deviceContactsRetriever;
    }

    public static void injectImageDownloadService(DwFragment instance, ImageDownloadService imageDownloadService) {
        instance.imageDownloadService = imageDownloadService;
    }

    public static void injectNavigator(DwFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectProfileManager(DwFragment instance, ProfileManager profileManager) {
        instance.profileManager = profileManager;
    }
}
