/*
 * Supplies ConsentViewModel objects to Dagger from five providers, one per consent use case.
 * create stores the providers in a new factory; each get call asks every provider once, in
 * constructor order, and hands the results to newInstance, which calls the view model constructor.
 * newInstance can also be called directly with use cases that are already built.
 */
package com.talvario.drivewell.features.userConsent.ui.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.features.userConsent.domain.ConsentDataStoreUseCase;
import com.talvario.drivewell.features.userConsent.domain.CreateUserConsentUseCase;
import com.talvario.drivewell.features.userConsent.domain.GetLocalConsentsUseCase;
import com.talvario.drivewell.features.userConsent.domain.GetUserConsentUseCase;
import com.talvario.drivewell.features.userConsent.domain.UpdateUserConsentUseCase;

public final class ConsentViewModel_Factory implements Factory {
  private final Provider createUserConsentUseCaseProvider;

  private final Provider updateUserConsentUseCaseProvider;

  private final Provider getLocalConsentsUseCaseProvider;

  private final Provider getUserConsentUseCaseProvider;

  private final Provider consentDataStoreUseCaseProvider;

  /**
   * All five parameters share the raw Provider type, so the compiler cannot catch a swapped pair;
   * a misplaced provider shows up only as a ClassCastException inside get.
   */
  public ConsentViewModel_Factory(Provider createUserConsentUseCaseProvider,
      Provider updateUserConsentUseCaseProvider,
      Provider getLocalConsentsUseCaseProvider,
      Provider getUserConsentUseCaseProvider,
      Provider consentDataStoreUseCaseProvider) {
    this.createUserConsentUseCaseProvider = createUserConsentUseCaseProvider;
    this.updateUserConsentUseCaseProvider = updateUserConsentUseCaseProvider;
    this.getLocalConsentsUseCaseProvider = getLocalConsentsUseCaseProvider;
    this.getUserConsentUseCaseProvider = getUserConsentUseCaseProvider;
    this.consentDataStoreUseCaseProvider = consentDataStoreUseCaseProvider;
  }

  @Override
  public ConsentViewModel get() {
    // Each cast is needed because raw providers return Object; every call makes a fresh request to
    // each provider and a new ConsentViewModel, and this factory keeps no instance.
    return newInstance((CreateUserConsentUseCase) createUserConsentUseCaseProvider.get(), (UpdateUserConsentUseCase) updateUserConsentUseCaseProvider.get(), (GetLocalConsentsUseCase) getLocalConsentsUseCaseProvider.get(), (GetUserConsentUseCase) getUserConsentUseCaseProvider.get(), (ConsentDataStoreUseCase) consentDataStoreUseCaseProvider.get());
  }

  public static ConsentViewModel_Factory create(
      Provider createUserConsentUseCaseProvider,
      Provider updateUserConsentUseCaseProvider,
      Provider getLocalConsentsUseCaseProvider,
      Provider getUserConsentUseCaseProvider,
      Provider consentDataStoreUseCaseProvider) {
    return new ConsentViewModel_Factory(createUserConsentUseCaseProvider, updateUserConsentUseCaseProvider, getLocalConsentsUseCaseProvider, getUserConsentUseCaseProvider, consentDataStoreUseCaseProvider);
  }

  /**
   * Argument order follows the ConsentViewModel constructor: create, update, local consents, get
   * user consent, data store.
   */
  public static ConsentViewModel newInstance(CreateUserConsentUseCase createUserConsentUseCase,
      UpdateUserConsentUseCase updateUserConsentUseCase,
      GetLocalConsentsUseCase getLocalConsentsUseCase,
      GetUserConsentUseCase getUserConsentUseCase,
      ConsentDataStoreUseCase consentDataStoreUseCase) {
    return new ConsentViewModel(createUserConsentUseCase, updateUserConsentUseCase, getLocalConsentsUseCase, getUserConsentUseCase, consentDataStoreUseCase);
  }
}
