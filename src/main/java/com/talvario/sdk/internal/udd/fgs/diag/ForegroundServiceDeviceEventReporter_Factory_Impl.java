/*
 * Adapts ForegroundServiceDeviceEventReporter_Factory to the reporter's nested Factory interface.
 * Injected code can then call create(cmtFgsManager), which simply forwards to the underlying
 * factory. The static helpers wrap one adapter in an InstanceFactory, which returns that same
 * adapter whenever the graph requests it.
 */
package com.talvario.sdk.internal.udd.fgs.diag;

import dagger.internal.InstanceFactory;


import javax.inject.Provider;

import com.talvario.mobilesdk.fgs.tminternal.CmtFgsManager;

public final class ForegroundServiceDeviceEventReporter_Factory_Impl implements ForegroundServiceDeviceEventReporter.Factory {
  private final ForegroundServiceDeviceEventReporter_Factory factory;

  public ForegroundServiceDeviceEventReporter_Factory_Impl(
      ForegroundServiceDeviceEventReporter_Factory factory) {
    this.factory = factory;
  }

  @Override
  public ForegroundServiceDeviceEventReporter create(CmtFgsManager cmtFgsManager) {
    return factory.get(cmtFgsManager);
  }

  /**
   * Returns the adapter wrapped as a javax.inject.Provider.
   */
  public static Provider create(
      ForegroundServiceDeviceEventReporter_Factory factory) {
    return InstanceFactory.create(new ForegroundServiceDeviceEventReporter_Factory_Impl(factory));
  }

  /**
   * Same adapter wrapping, typed as Dagger's internal Provider.
   */
  public static dagger.internal.Provider createFactoryProvider(
      ForegroundServiceDeviceEventReporter_Factory factory) {
    return InstanceFactory.create(new ForegroundServiceDeviceEventReporter_Factory_Impl(factory));
  }
}
