/*
 * Field injection for PNCCollectionFragment. The injector holds one Provider per dependency.
 * injectMembers pulls a value from each provider and assigns it through the static setters of the
 * injectors for DwFragment, BaseComposeDwFragment and this fragment, so fields inherited from
 * every level are filled in one call. The Hilt fragment base class calls this once per fragment
 * instance.
 */
package com.talvario.drivewell.features.crashAssist.ui.pnc.collection;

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

public final class PNCCollectionFragment_MembersInjector implements MembersInjector<PNCCollectionFragment> {
  /**
   * One provider per injected field. Whether get() returns a shared or a fresh object depends on
   * how each dependency is bound, not on this class.
   */
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CrashAssistSettingsService> crashAssistSettingsServiceProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<DeviceContactsRetriever> deviceContactsRetrieverProvider;

  private final Provider<ImageDownloadService> imageDownloadServiceProvider;

  private final Provider<ComposeUIToolbarUpdater> uIToolbarUpdaterProvider;

  private final Provider<MarketingMaterialsManager> marketingMaterialsManagerProvider;

  /**
   * Parameter order must match create and the provider fields, because all seven arguments are
   * passed by position.
   */
  public PNCCollectionFragment_MembersInjector(
      Provider<Navigator> navigatorProvider,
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

  /**
   * Static entry point that only forwards the seven providers, unchanged and in the same order, to
   * the constructor.
   */
  public static MembersInjector<PNCCollectionFragment> create(Provider<Navigator> navigatorProvider,
      Provider<CrashAssistSettingsService> crashAssistSettingsServiceProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<DeviceContactsRetriever> deviceContactsRetrieverProvider,
      Provider<ImageDownloadService> imageDownloadServiceProvider,
      Provider<ComposeUIToolbarUpdater> uIToolbarUpdaterProvider,
      Provider<MarketingMaterialsManager> marketingMaterialsManagerProvider) {
    return new PNCCollectionFragment_MembersInjector(navigatorProvider, crashAssistSettingsServiceProvider, profileManagerProvider, deviceContactsRetrieverProvider, imageDownloadServiceProvider, uIToolbarUpdaterProvider, marketingMaterialsManagerProvider);
  }

  /**
   * Fills inherited fields first: five from the DwFragment injector, then the toolbar updater from
   * the BaseComposeDwFragment injector, then this class's own field. Each provider is queried
   * exactly once per call, so injecting two fragments asks each provider twice.
   */
  public void injectMembers(PNCCollectionFragment instance) {
    DwFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    DwFragment_MembersInjector.injectCrashAssistSettingsService(instance, crashAssistSettingsServiceProvider.get());
    DwFragment_MembersInjector.injectProfileManager(instance, profileManagerProvider.get());
    DwFragment_MembersInjector.injectDeviceContactsRetriever(instance, deviceContactsRetrieverProvider.get());
    DwFragment_MembersInjector.injectImageDownloadService(instance, imageDownloadServiceProvider.get());
    // The toolbar updater field belongs to BaseComposeDwFragment, so its own injector's static
    // setter performs the assignment.
    BaseComposeDwFragment_MembersInjector.injectUIToolbarUpdater(instance, uIToolbarUpdaterProvider.get());
    PNCCollectionFragment_MembersInjector.injectMarketingMaterialsManager(instance, marketingMaterialsManagerProvider.get());
  }

  /**
   * Static so the assignment can be reused without an injector instance, the same way the
   * superclass setters are called above.
   */
  public static void injectMarketingMaterialsManager(PNCCollectionFragment instance,
      MarketingMaterialsManager marketingMaterialsManager) {
    // Writes the field directly, so marketingMaterialsManager must stay visible to this package.
    instance.marketingMaterialsManager = marketingMaterialsManager;
  }
}
