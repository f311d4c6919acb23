/*
 * Dagger factory that builds a RoadsideServicesImpl from an EMS service and a tow service. Both
 * are fetched from their providers on each get() and passed to newInstance in that order.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.roadside.EmsService;
import com.talvario.mobilesdk.crash.api.roadside.TowService;

public final class RoadsideContainerFactory implements dagger.internal.Factory {

  private final javax.inject.Provider emsServiceProvider;
  private final javax.inject.Provider towServiceProvider;

  public RoadsideContainerFactory(javax.inject.Provider emsServiceProvider, javax.inject.Provider towServiceProvider) {

    this.emsServiceProvider = emsServiceProvider;
    this.towServiceProvider = towServiceProvider;
  }

  public static RoadsideContainerFactory create(javax.inject.Provider emsServiceProvider, javax.inject.Provider towServiceProvider) {
    return new RoadsideContainerFactory(emsServiceProvider, towServiceProvider);
  }

  /**
   * Constructs the container directly; unlike the module-backed factories, no null check is
   * applied.
   */
  public static RoadsideServicesImpl newInstance(EmsService emsService, TowService towService) {
    return new RoadsideServicesImpl(emsService, towService);
  }

  @Override
  public RoadsideServicesImpl get() {
    return newInstance((EmsService) this.emsServiceProvider.get(), (TowService) this.towServiceProvider.get());
  }
}
