/*
 * Builds AlertCardViewModel instances for Dagger. The factory keeps a provider of
 * GetTagPropertiesUseCase, and each get() pulls a value from it and hands it to newInstance, which
 * calls the view model's constructor.
 */
package com.talvario.drivewell.features.alertCards.ui;

import com.talvario.drivewell.features.alertCards.domain.GetTagPropertiesUseCase;

public final class AlertCardViewModel_Factory implements dagger.internal.Factory {
  private final javax.inject.Provider getTagPropertiesUseCaseProvider;

  public AlertCardViewModel_Factory(
      javax.inject.Provider getTagPropertiesUseCaseProvider) {
    this.getTagPropertiesUseCaseProvider = getTagPropertiesUseCaseProvider;
  }

  @Override
  public AlertCardViewModel get() {
    // The provider is a raw type, so this cast is needed, and a provider yielding any other type
    // fails here with ClassCastException.
    return newInstance((GetTagPropertiesUseCase) getTagPropertiesUseCaseProvider.get());
  }

  public static AlertCardViewModel_Factory create(
      javax.inject.Provider getTagPropertiesUseCaseProvider) {
    return new AlertCardViewModel_Factory(getTagPropertiesUseCaseProvider);
  }

  public static AlertCardViewModel newInstance(
      GetTagPropertiesUseCase getTagPropertiesUseCase) {
    return new AlertCardViewModel(getTagPropertiesUseCase);
  }
}
