/*
 * Builds a PNCVerificationUseCase from four dependencies: a DispatcherProvider, a
 * PhoneNumberCollectionService, a ProfileManager and a CrashAssistSettingsService. The factory
 * keeps one Provider per dependency and resolves all four only inside get(), in constructor order,
 * before passing them to newInstance. create() builds the factory from providers, and newInstance
 * lets a caller that holds the four values skip the providers.
 */
package com.talvario.drivewell.features.crashAssist.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.common.util.DispatcherProvider;
import com.talvario.drivewell.features.account.data.service.ProfileManager;
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistSettingsService;
import com.talvario.drivewell.features.crashAssist.data.service.PhoneNumberCollectionService;

public final class PNCVerificationUseCase_Factory implements Factory<PNCVerificationUseCase> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * Supplies the PhoneNumberCollectionService binding, which CrashServiceModule maps to
   * PhoneNumberCollectionServiceImpl.
   */
  private final Provider<PhoneNumberCollectionService> serviceProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  /**
   * Resolves the settings service, which CrashServiceModule maps to
   * CrashAssistSettingsServiceImpl.
   */
  private final Provider<CrashAssistSettingsService> crashAssistSettingsServiceProvider;

  public PNCVerificationUseCase_Factory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<PhoneNumberCollectionService> serviceProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<CrashAssistSettingsService> crashAssistSettingsServiceProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.serviceProvider = serviceProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.crashAssistSettingsServiceProvider = crashAssistSettingsServiceProvider;
  }

  @Override
  public PNCVerificationUseCase get() {
    // Each call reads all four providers and returns a separate use case; this class keeps no
    // instance.
    return newInstance(dispatcherProvider.get(), serviceProvider.get(), profileManagerProvider.get(), crashAssistSettingsServiceProvider.get());
  }

  public static PNCVerificationUseCase_Factory create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<PhoneNumberCollectionService> serviceProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<CrashAssistSettingsService> crashAssistSettingsServiceProvider) {
    return new PNCVerificationUseCase_Factory(dispatcherProvider, serviceProvider, profileManagerProvider, crashAssistSettingsServiceProvider);
  }

  public static PNCVerificationUseCase newInstance(DispatcherProvider dispatcherProvider,
      PhoneNumberCollectionService service, ProfileManager profileManager,
      CrashAssistSettingsService crashAssistSettingsService) {
    return new PNCVerificationUseCase(dispatcherProvider, service, profileManager, crashAssistSettingsService);
  }
}
