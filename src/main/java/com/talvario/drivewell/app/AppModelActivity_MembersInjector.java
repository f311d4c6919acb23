/*
 * Fills four fields of an AppModelActivity from Dagger providers: the dispatcher provider, the
 * crash assist config provider, the image download service and the device contacts retriever. The
 * constructor and create only store the providers, and nothing is fetched until injectMembers
 * runs. It asks each provider for one value per call, in that order, and writes each value
 * straight into the activity's field through a static setter, so those fields must be visible
 * within this package.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.common.data.ConfigProvider;
import com.talvario.drivewell.common.data.service.ImageDownloadService;
import com.talvario.drivewell.common.devicecontacts.data.servcie.DeviceContactsRetriever;
import com.talvario.drivewell.common.util.DispatcherProvider;
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AppModelActivity_MembersInjector implements MembersInjector<AppModelActivity> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<ConfigProvider<CrashAssistConfig>> crashConfigProvider;

  private final Provider<ImageDownloadService> imageDownloadServiceProvider;

  private final Provider<DeviceContactsRetriever> deviceContactsRetrieverProvider;

  public AppModelActivity_MembersInjector(Provider<DispatcherProvider> dispatcherProvider,
      Provider<ConfigProvider<CrashAssistConfig>> crashConfigProvider,
      Provider<ImageDownloadService> imageDownloadServiceProvider,
      Provider<DeviceContactsRetriever> deviceContactsRetrieverProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.crashConfigProvider = crashConfigProvider;
    this.imageDownloadServiceProvider = imageDownloadServiceProvider;
    this.deviceContactsRetrieverProvider = deviceContactsRetrieverProvider;
  }

  public static MembersInjector<AppModelActivity> create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ConfigProvider<CrashAssistConfig>> crashConfigProvider,
      Provider<ImageDownloadService> imageDownloadServiceProvider,
      Provider<DeviceContactsRetriever> deviceContactsRetrieverProvider) {
    return new AppModelActivity_MembersInjector(dispatcherProvider, crashConfigProvider, imageDownloadServiceProvider, deviceContactsRetrieverProvider);
  }

  /**
   * Each call fetches values from the providers again, so whether the activity receives a shared
   * or a new object depends on each provider's scope.
   */
  @Override
  public void injectMembers(AppModelActivity instance) {
    injectDispatcherProvider(instance, dispatcherProvider.get());
    injectCrashConfigProvider(instance, crashConfigProvider.get());
    injectImageDownloadService(instance, imageDownloadServiceProvider.get());
    injectDeviceContactsRetriever(instance, deviceContactsRetrieverProvider.get());
  }

  /**
   * The static inject methods set a single field from a value the caller already has, with no
   * provider involved.
   */
  public static void injectDispatcherProvider(AppModelActivity instance,
      DispatcherProvider dispatcherProvider) {
    instance.dispatcherProvider = dispatcherProvider;
  }

  public static void injectCrashConfigProvider(AppModelActivity instance,
      ConfigProvider<CrashAssistConfig> crashConfigProvider) {
    instance.crashConfigProvider = crashConfigProvider;
  }

  public static void injectImageDownloadService(AppModelActivity instance,
      ImageDownloadService imageDownloadService) {
    instance.imageDownloadService = imageDownloadService;
  }

  public static void injectDeviceContactsRetriever(AppModelActivity instance,
      DeviceContactsRetriever deviceContactsRetriever) {
    instance.deviceContactsRetriever = deviceContactsRetriever;
  }
}
