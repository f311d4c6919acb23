/*
 * Builds TrendsViewModel instances for dependency injection: get() pulls an ITrendsService from
 * the stored provider on every call and hands it to newInstance, so each call yields a new view
 * model.
 */
package com.talvario.drivewell.features.trends.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.features.trends.data.service.ITrendsService;

public final class TrendsViewModel_Factory implements Factory {
  private final Provider<ITrendsService> trendsServiceProvider;

  public TrendsViewModel_Factory(Provider<ITrendsService> trendsServiceProvider) {
    this.trendsServiceProvider = trendsServiceProvider;
  }

  @Override
  public TrendsViewModel get() {
    return newInstance(trendsServiceProvider.get());
  }

  public static TrendsViewModel_Factory create(Provider<ITrendsService> trendsServiceProvider) {
    return new TrendsViewModel_Factory(trendsServiceProvider);
  }

  /**
   * Constructs from an already resolved service; get() routes through here after asking the
   * provider.
   */
  public static TrendsViewModel newInstance(ITrendsService trendsService) {
    return new TrendsViewModel(trendsService);
  }
}
