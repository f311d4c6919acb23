/*
 * Fills the injectable fields of a DwApp from eight providers. injectMembers calls each provider's
 * get once, passing the first four values to AppModelActivity_MembersInjector and setting the last
 * four through this class's own static setters. ImageDownloadService and DeviceContactsRetriever
 * are therefore each fetched from two separate providers and written twice, once through each
 * injector. Whether repeated calls return shared or new objects depends on the providers that are
 * passed in.
 */
package com.talvario.drivewell.app;

import androidx.datastore.core.DataStore;

import com.talvario.drivewell.common.data.ConfigProvider;
import com.talvario.drivewell.common.data.service.ImageDownloadService;
import com.talvario.drivewell.common.devicecontacts.data.servcie.DeviceContactsRetriever;
import com.talvario.drivewell.common.di.AppUserPreferences;
import com.talvario.drivewell.common.util.DispatcherProvider;
import com.talvario.drivewell.features.crashAssist.di.qualifier.CrashAssistPreferences;

import javax.inject.Provider;

public final class DwApp_MembersInjector implements dagger.MembersInjector<DwApp> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<ConfigProvider> crashConfigProvider;

  private final Provider<ImageDownloadService> imageDownloadServiceProvider;

  private final Provider<DeviceContactsRetriever> deviceContactsRetrieverProvider;

  private final Provider<ImageDownloadService> imageDownloadServiceProvider2;

  /**
   * The two DataStore providers have the same type. They are told apart only by the qualifier
   * annotations on their inject methods, so swapping the constructor arguments would not be caught
   * by the compiler.
   */
  private final Provider<DataStore> appUserPreferencesProvider;

  private final Provider<DataStore> crashAssistPreferencesProvider;

  private final Provider<DeviceContactsRetriever> deviceContactsRetrieverProvider2;

  /**
   * Arguments are stored in the order given, and create passes them in that same order.
   */
  public DwApp_MembersInjector(Provider<DispatcherProvider> dispatcherProvider,
      Provider<ConfigProvider> crashConfigProvider,
      Provider<ImageDownloadService> imageDownloadServiceProvider,
      Provider<DeviceContactsRetriever> deviceContactsRetrieverProvider,
      Provider<ImageDownloadService> imageDownloadServiceProvider2,
      Provider<DataStore> appUserPreferencesProvider,
      Provider<DataStore> crashAssistPreferencesProvider,
      Provider<DeviceContactsRetriever> deviceContactsRetrieverProvider2) {
    this.dispatcherProvider = dispatcherProvider;
    this.crashConfigProvider = crashConfigProvider;
    this.imageDownloadServiceProvider = imageDownloadServiceProvider;
    this.deviceContactsRetrieverProvider = deviceContactsRetrieverProvider;
    this.imageDownloadServiceProvider2 = imageDownloadServiceProvider2;
    this.appUserPreferencesProvider = appUserPreferencesProvider;
    this.crashAssistPreferencesProvider = crashAssistPreferencesProvider;
    this.deviceContactsRetrieverProvider2 = deviceContactsRetrieverProvider2;
  }

  public static dagger.MembersInjector<DwApp> create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ConfigProvider> crashConfigProvider,
      Provider<ImageDownloadService> imageDownloadServiceProvider,
      Provider<DeviceContactsRetriever> deviceContactsRetrieverProvider,
      Provider<ImageDownloadService> imageDownloadServiceProvider2,
      Provider<DataStore> appUserPreferencesProvider,
      Provider<DataStore> crashAssistPreferencesProvider,
      Provider<DeviceContactsRetriever> deviceContactsRetrieverProvider2) {
    return new DwApp_MembersInjector(dispatcherProvider, crashConfigProvider, imageDownloadServiceProvider, deviceContactsRetrieverProvider, imageDownloadServiceProvider2, appUserPreferencesProvider, crashAssistPreferencesProvider, deviceContactsRetrieverProvider2);
  }

  @Override
  public void injectMembers(DwApp instance) {
    // The AppModelActivity injections run before the DwApp-specific ones, so for the two services
    // held twice, the values from the second providers are set last.
    AppModelActivity_MembersInjector.injectDispatcherProvider(instance, dispatcherProvider.get());
    AppModelActivity_MembersInjector.injectCrashConfigProvider(instance, crashConfigProvider.get());
    AppModelActivity_MembersInjector.injectImageDownloadService(instance, imageDownloadServiceProvider.get());
    AppModelActivity_MembersInjector.injectDeviceContactsRetriever(instance, deviceContactsRetrieverProvider.get());
    injectImageDownloadService(instance, imageDownloadServiceProvider2.get());
    injectAppUserPreferences(instance, appUserPreferencesProvider.get());
    injectCrashAssistPreferences(instance, crashAssistPreferencesProvider.get());
    injectDeviceContactsRetriever(instance, deviceContactsRetrieverProvider2.get());
  }

  /**
   * The qualifier marks which DataStore binding supplies this field.
   */
  @AppUserPreferences
  public static void injectAppUserPreferences(DwApp instance,
      DataStore appUserPreferences) {
    instance.appUserPreferences = appUserPreferences;
  }

  @CrashAssistPreferences
  public static void injectCrashAssistPreferences(DwApp instance,
      DataStore crashAssistPreferences) {
    instance.crashAssistPreferences = crashAssistPreferences;
  }

  /**
   * Static and public, so a caller can set this single field on a DwApp without building the full
   * injector.
   */
  public static void injectDeviceContactsRetriever(DwApp instance,
      DeviceContactsRetriever deviceContactsRetriever) {
    instance.deviceContactsRetriever = deviceContactsRetriever;
  }

  public static void injectImageDownloadService(DwApp instance,
      ImageDownloadService imageDownloadService) {
    instance.imageDownloadService = imageDownloadService;
  }
}
