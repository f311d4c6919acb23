/*
 * Supplies an AddContactToDeviceFlowFragment with its dependencies through Dagger's
 * MembersInjector contract. The constructor, or create, stores seven providers. Each injectMembers
 * call asks every provider for a value and writes it into the fragment. The values go first
 * through the DwFragment and BaseComposeDwFragment injectors, then through this class's own
 * injectNavigator. The fragment's fields are filled only when injectMembers runs, so it must run
 * before the fragment reads any of them.
 */
package com.talvario.drivewell.features.crashAssist.ui.addcontactflow;

import javax.inject.Provider;

import com.talvario.drivewell.app.DwFragment_MembersInjector;
import com.talvario.drivewell.common.data.service.ImageDownloadService;
import com.talvario.drivewell.common.devicecontacts.data.servcie.DeviceContactsRetriever;
import com.talvario.drivewell.common.navigation.Navigator;
import com.talvario.drivewell.common.ui.BaseComposeDwFragment_MembersInjector;
import com.talvario.drivewell.features.account.data.service.ProfileManager;
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistSettingsService;
import com.talvario.drivewell.features.crashAssist.ui.service.ComposeUIToolbarUpdater;

import dagger.MembersInjector;

public final class AddContactToDeviceFlowFragment_MembersInjector implements MembersInjector<AddContactToDeviceFlowFragment> {
    private final Provider<CrashAssistSettingsService> crashAssistSettingsServiceProvider;
    private final Provider<DeviceContactsRetriever> deviceContactsRetrieverProvider;
    private final Provider<ImageDownloadService> imageDownloadServiceProvider;
    private final Provider<Navigator> navigatorProvider;
    /**
     * Has the same Navigator type as navigatorProvider, but it is kept apart because it fills the
     * fragment's own navigator field, not the one set through DwFragment_MembersInjector.
     */
    private final Provider<com.talvario.drivewell.common.navigation.Navigator> navigatorProvider2;
    private final Provider<ProfileManager> profileManagerProvider;
    private final Provider<ComposeUIToolbarUpdater> uIToolbarUpdaterProvider;

    /**
     * Callers must pass providers in this parameter order, which differs from the field
     * declaration order. Two parameters share the Navigator type, so swapping them would still
     * compile and would silently inject the wrong values.
     */
    public AddContactToDeviceFlowFragment_MembersInjector(
            Provider<Navigator> provider,
            Provider<CrashAssistSettingsService> provider2,
            Provider<ProfileManager> provider3,
            Provider<DeviceContactsRetriever> provider4,
            Provider<ImageDownloadService> provider5,
            Provider<ComposeUIToolbarUpdater> provider6,
            Provider<com.talvario.drivewell.common.navigation.Navigator> provider7) {
        this.navigatorProvider = provider;
        this.crashAssistSettingsServiceProvider = provider2;
        this.profileManagerProvider = provider3;
        this.deviceContactsRetrieverProvider = provider4;
        this.imageDownloadServiceProvider = provider5;
        this.uIToolbarUpdaterProvider = provider6;
        this.navigatorProvider2 = provider7;
    }

    public static MembersInjector<AddContactToDeviceFlowFragment> create(
            Provider<Navigator> provider,
            Provider<CrashAssistSettingsService> provider2,
            Provider<ProfileManager> provider3,
            Provider<DeviceContactsRetriever> provider4,
            Provider<ImageDownloadService> provider5,
            Provider<ComposeUIToolbarUpdater> provider6,
            Provider<com.talvario.drivewell.common.navigation.Navigator> provider7) {
        return new AddContactToDeviceFlowFragment_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Assigns the fragment's navigator field directly, so that field must be reachable from this
     * package; a null argument is stored as given.
     */
    public static void injectNavigator(AddContactToDeviceFlowFragment addContactToDeviceFlowFragment, com.talvario.drivewell.common.navigation.Navigator navigator) {
        addContactToDeviceFlowFragment.navigator = navigator;
    }

    @Override
    public void injectMembers(AddContactToDeviceFlowFragment addContactToDeviceFlowFragment) {
        // Base-class fields are written before the subclass field, following the hierarchy from
        // DwFragment through BaseComposeDwFragment down to the fragment itself.
        DwFragment_MembersInjector.injectNavigator(addContactToDeviceFlowFragment, this.navigatorProvider.get());
        DwFragment_MembersInjector.injectCrashAssistSettingsService(addContactToDeviceFlowFragment, this.crashAssistSettingsServiceProvider.get());
        DwFragment_MembersInjector.injectProfileManager(addContactToDeviceFlowFragment, this.profileManagerProvider.get());
        DwFragment_MembersInjector.injectDeviceContactsRetriever(addContactToDeviceFlowFragment, this.deviceContactsRetrieverProvider.get());
        DwFragment_MembersInjector.injectImageDownloadService(addContactToDeviceFlowFragment, this.imageDownloadServiceProvider.get());
        BaseComposeDwFragment_MembersInjector.injectUIToolbarUpdater(addContactToDeviceFlowFragment, this.uIToolbarUpdaterProvider.get());
        // The last step sets the fragment-level navigator from navigatorProvider2, which is
        // resolved separately from the navigator handed to DwFragment in the first step.
        injectNavigator(addContactToDeviceFlowFragment, this.navigatorProvider2.get());
    }
}
