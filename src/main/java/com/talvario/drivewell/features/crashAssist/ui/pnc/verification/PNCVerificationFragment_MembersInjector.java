/*
 * Fills the injected fields of a PNCVerificationFragment from seven providers. The constructor and
 * create() only store the providers. injectMembers asks each provider for one value per call and
 * passes it to a field setter. Five values go through DwFragment_MembersInjector, one through
 * BaseComposeDwFragment_MembersInjector, and the marketing materials manager is set by this
 * class's own static setter. Nothing is resolved before injectMembers runs, so the fragment's
 * fields stay unset until then.
 */
package com.talvario.drivewell.features.crashAssist.ui.pnc.verification;

import javax.inject.Provider;

import com.talvario.drivewell.app.DwFragment_MembersInjector;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.common.data.service.ImageDownloadService;
import com.talvario.drivewell.common.devicecontacts.data.servcie.DeviceContactsRetriever;
import com.talvario.drivewell.common.navigation.Navigator;
import com.talvario.drivewell.common.ui.BaseComposeDwFragment_MembersInjector;
import com.talvario.drivewell.features.account.data.service.ProfileManager;
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistSettingsService;
import com.talvario.drivewell.features.crashAssist.ui.service.ComposeUIToolbarUpdater;

import dagger.MembersInjector;

public final class PNCVerificationFragment_MembersInjector implements MembersInjector<PNCVerificationFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CrashAssistSettingsService> crashAssistSettingsServiceProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<DeviceContactsRetriever> deviceContactsRetrieverProvider;

  private final Provider<ImageDownloadService> imageDownloadServiceProvider;

  private final Provider<ComposeUIToolbarUpdater> uIToolbarUpdaterProvider;

  private final Provider<MarketingMaterialsManager> marketingMaterialsManagerProvider;

  /**
   * The provider order here must match create() and the order in which injectMembers reads them.
   */
  public PNCVerificationFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<CrashAssistSettingsService> crashAssistSettingsServiceProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<DeviceContactsRetriever> deviceContactsRetrieverProvider,
      Provider<ImageDownloadService> imageDownloadServiceProvider,
      Provider<ComposeUIToolbarUpdater> uIToolbarUpdaterProvider,
      Provider<MarketingMaterialsManager> marketingMaterialsManagerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.crashAssistSettingsServiceProvider = crashAssistSettingsServiceProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.deviceContactsRetrieverProvider = deviceContactsRetrieverProvider;
    this.imageDownloadServiceProvider = imageDownloadServiceProvider;
    this.uIToolbarUpdaterProvider = uIToolbarUpdaterProvider;
    this.marketingMaterialsManagerProvider = marketingMaterialsManagerProvider;
  }

  public static MembersInjector<PNCVerificationFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<CrashAssistSettingsService> crashAssistSettingsServiceProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<DeviceContactsRetriever> deviceContactsRetrieverProvider,
      Provider<ImageDownloadService> imageDownloadServiceProvider,
      Provider<ComposeUIToolbarUpdater> uIToolbarUpdaterProvider,
      Provider<MarketingMaterialsManager> marketingMaterialsManagerProvider) {
    return new PNCVerificationFragment_MembersInjector(navigatorProvider, crashAssistSettingsServiceProvider, profileManagerProvider, deviceContactsRetrieverProvider, imageDownloadServiceProvider, uIToolbarUpdaterProvider, marketingMaterialsManagerProvider);
  }

  @Override
  public void injectMembers(PNCVerificationFragment instance) {
    // Fields declared in DwFragment are set first, then the BaseComposeDwFragment field, then this
    // fragment's own field, following the class hierarchy from the top down. Each provider is
    // asked once per injection, so provider scoping decides whether instances are shared with
    // other objects.
    DwFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, crashAssistSettingsServiceProvider.get());
    DwFragment_MembersInjector.injectProfileManager(instance, profileManagerProvider.get());
    DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, deviceContactsRetrieverProvider.get());
    DwFragment_MembersInjector.injectImageDownloadService(instance, imageDownloadServiceProvider.get());
    // The toolbar updater field belongs to BaseComposeDwFragment, so its setter lives in that
    // class's injector.
    BaseComposeDwFragment_MembersInjector.injectUIToolbarUpdater(instance, uIToolbarUpdaterProvider.get());
    injectMarketingMaterialsManager(instance, marketingMaterialsManagerProvider.get());
  }

  /**
   * Static, so other injectors or tests can set this single field without building a whole members
   * injector.
   */
  public static void injectMarketingMaterialsManager(PNCVerificationFragment instance,
      MarketingMaterialsManager marketingMaterialsManager) {
    // Direct field assignment requires marketingMaterialsManager to be accessible from this
    // package. The field stays null until injection runs, so fragment code must not read it
    // earlier.
    instance.marketingMaterialsManager = marketingMaterialsManager;
  }
}
