package com.talvario.drivewell.features.userConsent.ui.viewmodel;

import F4.c_2;

import T4.a_2;

import com.talvario.drivewell.features.userConsent.domain.ConsentDataStoreUseCase;
import com.talvario.drivewell.features.userConsent.domain.CreateUserConsentUseCase;
import com.talvario.drivewell.features.userConsent.domain.GetLocalConsentsUseCase;
import com.talvario.drivewell.features.userConsent.domain.GetUserConsentUseCase;
import com.talvario.drivewell.features.userConsent.domain.UpdateUserConsentUseCase;

/**
 * Holds one provider per use case and resolves them only when get() is called, not at
 * construction.
 */
public final class ConsentViewModel_Factory implements c_2 {
  private final a_2 createUserConsentUseCaseProvider;

  private final a_2 updateUserConsentUseCaseProvider;

  private final a_2 getLocalConsentsUseCaseProvider;

  private final a_2 getUserConsentUseCaseProvider;

  private final a_2 consentDataStoreUseCaseProvider;

  public ConsentViewModel_Factory(a_2 createUserConsentUseCaseProvider,
      a_2 updateUserConsentUseCaseProvider,
      a_2 getLocalConsentsUseCaseProvider,
      a_2 getUserConsentUseCaseProvider,
      a_2 consentDataStoreUseCaseProvider) {
    this.createUserConsentUseCaseProvider = createUserConsentUseCaseProvider;
    this.updateUserConsentUseCaseProvider = updateUserConsentUseCaseProvider;
    this.getLocalConsentsUseCaseProvider = getLocalConsentsUseCaseProvider;
    this.getUserConsentUseCaseProvider = getUserConsentUseCaseProvider;
    this.consentDataStoreUseCaseProvider = consentDataStoreUseCaseProvider;
  }

  @Override
  public ConsentViewModel get() {
    // Providers are read in constructor order: create, update, local, get, data store. Each call
    // builds a new view model. A provider returning the wrong type fails on its cast.
    return newInstance((CreateUserConsentUseCase) createUserConsentUseCaseProvider.get(), (UpdateUserConsentUseCase) updateUserConsentUseCaseProvider.get(), (GetLocalConsentsUseCase) getLocalConsentsUseCaseProvider.get(), (GetUserConsentUseCase) getUserConsentUseCaseProvider.get(), (ConsentDataStoreUseCase) consentDataStoreUseCaseProvider.get());
  }

  public static ConsentViewModel_Factory create(
      a_2 createUserConsentUseCaseProvider,
      a_2 updateUserConsentUseCaseProvider,
      a_2 getLocalConsentsUseCaseProvider,
      a_2 getUserConsentUseCaseProvider,
      a_2 consentDataStoreUseCaseProvider) {
    return new ConsentViewModel_Factory(createUserConsentUseCaseProvider, updateUserConsentUseCaseProvider, getLocalConsentsUseCaseProvider, getUserConsentUseCaseProvider, consentDataStoreUseCaseProvider);
  }

  /**
   * Adding a dependency means extending the fields, the constructor, create() and this method
   * together. The same parameter order must be kept throughout.
   */
  public static ConsentViewModel newInstance(CreateUserConsentUseCase createUserConsentUseCase,
      UpdateUserConsentUseCase updateUserConsentUseCase,
      GetLocalConsentsUseCase getLocalConsentsUseCase,
      GetUserConsentUseCase getUserConsentUseCase,
      ConsentDataStoreUseCase consentDataStoreUseCase) {
    return new ConsentViewModel(createUserConsentUseCase, updateUserConsentUseCase, getLocalConsentsUseCase, getUserConsentUseCase, consentDataStoreUseCase);
  }
}
