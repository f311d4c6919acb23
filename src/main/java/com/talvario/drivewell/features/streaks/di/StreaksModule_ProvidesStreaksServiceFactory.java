/*
 * Adapts StreaksModule's providesStreaksService method to Dagger's Factory interface. The factory
 * keeps the module it was built with, and on each get() it calls that module and checks the result
 * for null before returning it.
 */
package com.talvario.drivewell.features.streaks.di;

import dagger.internal.Factory;

import com.talvario.drivewell.features.streaks.data.IStreaksService;

import dagger.internal.Preconditions;

public final class StreaksModule_ProvidesStreaksServiceFactory implements Factory<IStreaksService> {
  private final StreaksModule module;

  public StreaksModule_ProvidesStreaksServiceFactory(StreaksModule module) {
    this.module = module;
  }

  @Override
  public IStreaksService get() {
    return providesStreaksService(module);
  }

  public static StreaksModule_ProvidesStreaksServiceFactory create(StreaksModule module) {
    return new StreaksModule_ProvidesStreaksServiceFactory(module);
  }

  public static IStreaksService providesStreaksService(StreaksModule instance) {
    IStreaksService service = instance.providesStreaksService();
    // A null from the module fails here with a NullPointerException instead of reaching the
    // classes that depend on IStreaksService.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
