package com.talvario.drivewell.features.alertCards.ui;

import com.talvario.drivewell.features.alertCards.domain.GetTagPropertiesUseCase;

/**
 * Builds a new AlertCardViewModel on every get call, asking the provider for the use case each
 * time.
 */
public final class AlertCardViewModel_Factory implements F4.c_2 {
  private final T4.a_2 getTagPropertiesUseCaseProvider;

  public AlertCardViewModel_Factory(
      T4.a_2 getTagPropertiesUseCaseProvider) {
    this.getTagPropertiesUseCaseProvider = getTagPropertiesUseCaseProvider;
  }

  @Override
  public AlertCardViewModel get() {
    // The provider result is cast unchecked, so a provider of another type fails here with
    // ClassCastException.
    return newInstance((GetTagPropertiesUseCase) getTagPropertiesUseCaseProvider.get());
  }

  public static AlertCardViewModel_Factory create(
      T4.a_2 getTagPropertiesUseCaseProvider) {
    return new AlertCardViewModel_Factory(getTagPropertiesUseCaseProvider);
  }

  public static AlertCardViewModel newInstance(
      GetTagPropertiesUseCase getTagPropertiesUseCase) {
    return new AlertCardViewModel(getTagPropertiesUseCase);
  }
}
