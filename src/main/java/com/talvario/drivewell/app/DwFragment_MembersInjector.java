package com.talvario.drivewell.app;

import com.talvario.drivewell.common.data.service.ImageDownloadService;
import com.talvario.drivewell.common.devicecontacts.data.servcie.DeviceContactsRetriever;
import com.talvario.drivewell.common.navigation.Navigator;
import com.talvario.drivewell.features.account.data.service.ProfileManager;
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistSettingsService;

/**
 * Copies values from the injected providers into fields of a DwFragment. Every injectMembers call
 * invokes get() on each provider again, so a fragment injected twice may receive new instances.
 */
public final class DwFragment_MembersInjector implements w4.b<DwFragment> {
    private final T4.a_2<Navigator> navigatorProvider;
    private final T4.a_2<CrashAssistSettingsService> crashAssistSettingsServiceProvider;
    private final T4.a_2<ProfileManager> profileManagerProvider;
    private final T4.a_2<DeviceContactsRetriever> deviceContactsRetrieverProvider;
    private final T4.a_2<ImageDownloadService> imageDownloadServiceProvider;

    public DwFragment_MembersInjector(T4.a_2<Navigator> navigatorProvider, T4.a_2<CrashAssistSettingsService> crashAssistSettingsServiceProvider, T4.a_2<ProfileManager> profileManagerProvider, T4.a_2<DeviceContactsRetriever> deviceContactsRetrieverProvider, T4.a_2<ImageDownloadService> imageDownloadServiceProvider) {
        this.navigatorProvider = navigatorProvider;
        this.crashAssistSettingsServiceProvider = crashAssistSettingsServiceProvider;
        this.profileManagerProvider = profileManagerProvider;
        this.deviceContactsRetrieverProvider = deviceContactsRetrieverProvider;
        this.imageDownloadServiceProvider = imageDownloadServiceProvider;
    }

    /**
     * Fields are assigned in this order, and each provider is read once per call.
     */
    public void injectMembers(DwFragment instance) {
        injectNavigator(instance, this.navigatorProvider.get());
        injectCrashAssistSettingsService(instance, this.crashAssistSettingsServiceProvider.get());
        injectProfileManager(instance, this.profileManagerProvider.get());
        injectDeviceContactsRetriever(instance, this.deviceContactsRetrieverProvider.get());
        injectImageDownloadService(instance, this.imageDownloadServiceProvider.get());
    }

    /**
     * Static factory equivalent to the constructor. The provider arguments must follow the field
     * order.
     */
    public static w4.b<DwFragment> create(T4.a_2<Navigator> navigatorProvider, T4.a_2<CrashAssistSettingsService> crashAssistSettingsServiceProvider, T4.a_2<ProfileManager> profileManagerProvider, T4.a_2<DeviceContactsRetriever> deviceContactsRetrieverProvider, T4.a_2<ImageDownloadService> imageDownloadServiceProvider) {
        return new DwFragment_MembersInjector(navigatorProvider, crashAssistSettingsServiceProvider, profileManagerProvider, deviceContactsRetrieverProvider, imageDownloadServiceProvider);
    }

    /**
     * The static setters assign the fields directly, so the DwFragment fields must remain visible
     * to this package.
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
