package com.talvario.sdk.internal.udd.fgs.diag;

import F4.d_2;
import F4.e_2;

import T4.a_2;

import com.talvario.mobilesdk.fgs.tminternal.CmtFgsManager;

/**
 * Adapts ForegroundServiceDeviceEventReporter_Factory to the reporter's Factory interface, so
 * callers pass only the CmtFgsManager.
 */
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

  public static a_2 create(
      ForegroundServiceDeviceEventReporter_Factory factory) {
    return d_2.a(new ForegroundServiceDeviceEventReporter_Factory_Impl(factory));
  }

  /**
   * Same wrapping as create(), only typed as e_2.
   */
  public static e_2 createFactoryProvider(
      ForegroundServiceDeviceEventReporter_Factory factory) {
    return d_2.a(new ForegroundServiceDeviceEventReporter_Factory_Impl(factory));
  }
}
