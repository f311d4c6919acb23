/*
 * Adapts TrendsModule's providesTrendsService method to Dagger's Factory interface. The factory
 * keeps the module it was built with, and on each get() it calls that module and checks the result
 * for null before returning it.
 */
package com.talvario.drivewell.features.trends.di;

import dagger.internal.Factory;

import com.talvario.drivewell.features.trends.data.service.ITrendsService;

import dagger.internal.Preconditions;

public final class TrendsModule_ProvidesTrendsServiceFactory implements Factory<ITrendsService> {
  private final TrendsModule module;

  public TrendsModule_ProvidesTrendsServiceFactory(TrendsModule module) {
    this.module = module;
  }

  @Override
  public ITrendsService get() {
    return providesTrendsService(module);
  }

  public static TrendsModule_ProvidesTrendsServiceFactory create(TrendsModule module) {
    return new TrendsModule_ProvidesTrendsServiceFactory(module);
  }

  public static ITrendsService providesTrendsService(TrendsModule instance) {
    ITrendsService service = instance.providesTrendsService();
    // A null from the module fails here with a NullPointerException instead of reaching the
    // classes that depend on ITrendsService.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
