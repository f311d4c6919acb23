/*
 * Fills the injected fields of a BaseComposeDwFragment from six Providers. injectMembers asks each
 * Provider for one value per call. It assigns five of them through the static setters of
 * DwFragment_MembersInjector, which write fields inherited from DwFragment. It then sets the
 * toolbar updater, the only field this class writes itself. create is a static entry point that
 * takes the same six Providers in the same order as the constructor.
 */
package com.talvario.drivewell.common.ui;

import javax.inject.Provider;

import com.talvario.drivewell.app.DwFragment_MembersInjector;
import com.talvario.drivewell.common.data.service.ImageDownloadService;
import com.talvario.drivewell.common.devicecontacts.data.servcie.DeviceContactsRetriever;
import com.talvario.drivewell.common.navigation.Navigator;
import com.talvario.drivewell.features.account.data.service.ProfileManager;
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistSettingsService;
import com.talvario.drivewell.features.crashAssist.ui.service.ComposeUIToolbarUpdater;

import dagger.MembersInjector;

public final class BaseComposeDwFragment_MembersInjector implements MembersInjector<BaseComposeDwFragment> {

    /**
     * One Provider per injected field; get is called only inside injectMembers, so building this
     * injector asks no Provider for anything.
     */
    private final Provider<Navigator> navigatorProvider;

    private final Provider<CrashAssistSettingsService> crashAssistSettingsServiceProvider;

    private final Provider<ProfileManager> profileManagerProvider;

    private final Provider<DeviceContactsRetriever> deviceContactsRetrieverProvider;

    private final Provider<ImageDownloadService> imageDownloadServiceProvider;

    private final Provider<ComposeUIToolbarUpdater> uIToolbarUpdaterProvider;

    public BaseComposeDwFragment_MembersInjector(Provider<Navigator> navigatorProvider,
            Provider<CrashAssistSettingsService> crashAssistSettingsServiceProvider,
            Provider<ProfileManager> profileManagerProvider,
            Provider<DeviceContactsRetriever> deviceContactsRetrieverProvider,
            Provider<ImageDownloadService> imageDownloadServiceProvider,
            Provider<ComposeUIToolbarUpdater> uIToolbarUpdaterProvider) {
        this.navigatorProvider = navigatorProvider;
        this.crashAssistSettingsServiceProvider = crashAssistSettingsServiceProvider;
        this.profileManagerProvider = profileManagerProvider;
        this.deviceContactsRetrieverProvider = deviceContactsRetrieverProvider;
        this.imageDownloadServiceProvider = imageDownloadServiceProvider;
        this.uIToolbarUpdaterProvider = uIToolbarUpdaterProvider;
    }

    public static MembersInjector<BaseComposeDwFragment> create(Provider<Navigator> navigatorProvider,
            Provider<CrashAssistSettingsService> crashAssistSettingsServiceProvider,
            Provider<ProfileManager> profileManagerProvider,
            Provider<DeviceContactsRetriever> deviceContactsRetrieverProvider,
            Provider<ImageDownloadService> imageDownloadServiceProvider,
            Provider<ComposeUIToolbarUpdater> uIToolbarUpdaterProvider) {
        return new BaseComposeDwFragment_MembersInjector(navigatorProvider, crashAssistSettingsServiceProvider, profileManagerProvider, deviceContactsRetrieverProvider, imageDownloadServiceProvider, uIToolbarUpdaterProvider);
    }

    @Override
    public void injectMembers(BaseComposeDwFragment instance) {
        // Inherited fields are set first, in a fixed order, and the subclass's own field is set
        // after them.
        DwFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
        DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, crashAssistSettingsServiceProvider.get());
        DwFragment_MembersInjector.injectProfileManager(instance, profileManagerProvider.get());
        DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, deviceContactsRetrieverProvider.get());
        DwFragment_MembersInjector.injectImageDownloadService(instance, imageDownloadServiceProvider.get());
        // The toolbar updater is the one field declared on BaseComposeDwFragment itself, so it
        // goes through this class's own injectUIToolbarUpdater.
        injectUIToolbarUpdater(instance, uIToolbarUpdaterProvider.get());
    }

    /**
     * Writes the field directly, so the field cannot be private. Callers may use this alone to set
     * the updater without touching the other five fields.
     */
    public static void injectUIToolbarUpdater(BaseComposeDwFragment instance,
            ComposeUIToolbarUpdater uIToolbarUpdater) {
        instance.uIToolbarUpdater = uIToolbarUpdater;
    }
}
