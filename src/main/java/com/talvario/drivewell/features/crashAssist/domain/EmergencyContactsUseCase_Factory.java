/*
 * Builds an EmergencyContactsUseCase from a DispatcherProvider, a CrashAssistDataStoreManager, an
 * EmergencyContactsService and a user-manager dependency. The first three are resolved eagerly
 * inside get(). The user manager is wrapped with DoubleCheck.lazy, so it is fetched only when the
 * use case first calls get() on the Lazy, and that value is reused after that.
 */
package com.talvario.drivewell.features.crashAssist.domain;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import dagger.Lazy;

import javax.inject.Provider;

import com.talvario.drivewell.common.util.DispatcherProvider;
import com.talvario.drivewell.features.crashAssist.data.local.CrashAssistDataStoreManager;
import com.talvario.drivewell.features.crashAssist.data.service.EmergencyContactsService;

public final class EmergencyContactsUseCase_Factory implements Factory<EmergencyContactsUseCase> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<CrashAssistDataStoreManager> contactDataStoreManagerProvider;

  private final Provider<EmergencyContactsService> emergencyContactsServiceProvider;

  /**
   * Declared as Provider<?>, so the Lazy built from it is raw and this class places no type on the
   * user manager.
   */
  private final Provider<?> userManagerProvider;

  public EmergencyContactsUseCase_Factory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<CrashAssistDataStoreManager> contactDataStoreManagerProvider,
      Provider<EmergencyContactsService> emergencyContactsServiceProvider,
      Provider<?> userManagerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.contactDataStoreManagerProvider = contactDataStoreManagerProvider;
    this.emergencyContactsServiceProvider = emergencyContactsServiceProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public EmergencyContactsUseCase get() {
    // Each get() wraps the provider in a new Lazy, so two use cases from this factory each resolve
    // the user manager separately; the provider itself is not read here at all.
    return newInstance(dispatcherProvider.get(), contactDataStoreManagerProvider.get(), emergencyContactsServiceProvider.get(), DoubleCheck.lazy(userManagerProvider));
  }

  public static EmergencyContactsUseCase_Factory create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<CrashAssistDataStoreManager> contactDataStoreManagerProvider,
      Provider<EmergencyContactsService> emergencyContactsServiceProvider,
      Provider<?> userManagerProvider) {
    return new EmergencyContactsUseCase_Factory(dispatcherProvider, contactDataStoreManagerProvider, emergencyContactsServiceProvider, userManagerProvider);
  }

  /**
   * Callers that bypass get() must supply their own Lazy, which is passed through without further
   * wrapping.
   */
  public static EmergencyContactsUseCase newInstance(DispatcherProvider dispatcherProvider,
      CrashAssistDataStoreManager contactDataStoreManager,
      EmergencyContactsService emergencyContactsService, Lazy userManager) {
    return new EmergencyContactsUseCase(dispatcherProvider, contactDataStoreManager, emergencyContactsService, userManager);
  }
}
