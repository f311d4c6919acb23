/*
 * Assisted-injection factory for ForegroundServiceDeviceEventReporter. The
 * DeviceEventsManagerInterface comes from an injected provider, and the CmtFgsManager is supplied
 * by the caller, so creation goes through get(CmtFgsManager).
 */
package com.talvario.sdk.internal.udd.fgs.diag;

import javax.inject.Provider;

import com.talvario.mobilesdk.fgs.tminternal.CmtFgsManager;
import com.talvario.sdk.internal.deviceevents.DeviceEventsManagerInterface;

public final class ForegroundServiceDeviceEventReporter_Factory {
  private final Provider deviceEventsProvider;

  public ForegroundServiceDeviceEventReporter_Factory(
      Provider deviceEventsProvider) {
    this.deviceEventsProvider = deviceEventsProvider;
  }

  public static ForegroundServiceDeviceEventReporter_Factory create(
      Provider deviceEventsProvider) {
    return new ForegroundServiceDeviceEventReporter_Factory(deviceEventsProvider);
  }

  /**
   * Arguments follow constructor order: device events manager, then the foreground-service
   * manager.
   */
  public static ForegroundServiceDeviceEventReporter newInstance(
      DeviceEventsManagerInterface deviceEvents, CmtFgsManager cmtFgsManager) {
    return new ForegroundServiceDeviceEventReporter(deviceEvents, cmtFgsManager);
  }

  /**
   * The provider is queried on each call, and every call constructs a new reporter bound to the
   * given manager.
   */
  public ForegroundServiceDeviceEventReporter get(CmtFgsManager cmtFgsManager) {
    return newInstance((DeviceEventsManagerInterface) deviceEventsProvider.get(), cmtFgsManager);
  }
}
