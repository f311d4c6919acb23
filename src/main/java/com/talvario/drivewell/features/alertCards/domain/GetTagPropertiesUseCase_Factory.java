/*
 * Builds GetTagPropertiesUseCase for Dagger by resolving an AlertCardRepository from the injected
 * provider and passing it to the constructor.
 */
package com.talvario.drivewell.features.alertCards.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.features.alertCards.data.repository.AlertCardRepository;

public final class GetTagPropertiesUseCase_Factory implements Factory {
   private final Provider alertCardRepositoryProvider;

   public GetTagPropertiesUseCase_Factory(Provider alertCardRepositoryProvider) {
      this.alertCardRepositoryProvider = alertCardRepositoryProvider;
   }

   public static GetTagPropertiesUseCase_Factory create(Provider alertCardRepositoryProvider) {
      return new GetTagPropertiesUseCase_Factory(alertCardRepositoryProvider);
   }

   /**
    * Static path for callers that already hold a repository and want to skip the provider.
    */
   public static GetTagPropertiesUseCase newInstance(AlertCardRepository alertCardRepository) {
      return new GetTagPropertiesUseCase(alertCardRepository);
   }

   @Override
   public GetTagPropertiesUseCase get() {
      // The repository is fetched on every get() call, so each use case receives whatever instance
      // the provider yields at that moment.
      return newInstance((AlertCardRepository)this.alertCardRepositoryProvider.get());
   }
}
