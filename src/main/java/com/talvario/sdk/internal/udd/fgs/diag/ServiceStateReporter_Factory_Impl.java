/*
 * Adapts ServiceStateReporter_Factory to ServiceStateReporter.Factory, forwarding
 * create(cmtFgsManager) to the underlying factory's get. The static helpers wrap one adapter in an
 * InstanceFactory, so every request yields that same adapter.
 */
package com.talvario.sdk.internal.udd.fgs.diag;

import dagger.internal.InstanceFactory;


import javax.inject.Provider;

import com.talvario.mobilesdk.fgs.tminternal.CmtFgsManager;

public final class ServiceStateReporter_Factory_Impl implements ServiceStateReporter.Factory {
  private final ServiceStateReporter_Factory factory;

  public ServiceStateReporter_Factory_Impl(ServiceStateReporter_Factory factory) {
    this.factory = factory;
  }

  @Override
  public ServiceStateReporter create(CmtFgsManager cmtFgsManager) {
    return factory.get(cmtFgsManager);
  }

  /**
   * Adapter wrapped and typed as javax.inject.Provider.
   */
  public static Provider create(ServiceStateReporter_Factory factory) {
    return InstanceFactory.create(new ServiceStateReporter_Factory_Impl(factory));
  }

  /**
   * Same wrapping, returned as dagger.internal.Provider.
   */
  public static dagger.internal.Provider createFactoryProvider(
      ServiceStateReporter_Factory factory) {
    return InstanceFactory.create(new ServiceStateReporter_Factory_Impl(factory));
  }
}
