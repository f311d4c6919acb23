package com.talvario.sdk.internal.udd.fgs.diag;

import F4.d_2;
import F4.e_2;

import T4.a_2;

import com.talvario.mobilesdk.fgs.tminternal.CmtFgsManager;

/**
 * Adapts ServiceStateReporter_Factory to ServiceStateReporter.Factory by forwarding the manager.
 */
public final class ServiceStateReporter_Factory_Impl implements ServiceStateReporter.Factory {
  private final ServiceStateReporter_Factory factory;

  public ServiceStateReporter_Factory_Impl(ServiceStateReporter_Factory factory) {
    this.factory = factory;
  }

  @Override
  public ServiceStateReporter create(CmtFgsManager cmtFgsManager) {
    return factory.get(cmtFgsManager);
  }

  public static a_2 create(ServiceStateReporter_Factory factory) {
    return d_2.a(new ServiceStateReporter_Factory_Impl(factory));
  }

  /**
   * Same wrapping as create(), only typed as e_2.
   */
  public static e_2 createFactoryProvider(
      ServiceStateReporter_Factory factory) {
    return d_2.a(new ServiceStateReporter_Factory_Impl(factory));
  }
}
