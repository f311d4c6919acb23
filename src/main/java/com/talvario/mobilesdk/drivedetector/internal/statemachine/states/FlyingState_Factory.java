/*
 * Builds FlyingState objects from a StateChange supplied by the caller and five injected values: a
 * configuration snapshot, speed and coarse-speed monitors, a GPS requester and a clock. get
 * resolves the providers and hands the values to newInstance, the only call to the FlyingState
 * constructor.
 */
package com.talvario.mobilesdk.drivedetector.internal.statemachine.states;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.GpsRequester;
import com.talvario.mobilesdk.drivedetector.internal.monitors.coarselocation.CoarseSpeedMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.speed.SpeedMonitor;
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class FlyingState_Factory {
  /**
   * These are raw providers, so the casts in get check each value's type, and they do it at call
   * time rather than at compile time.
   */
  private final Provider configurationSnapshotProvider;

  private final Provider speedMonitorProvider;

  private final Provider coarseSpeedMonitorProvider;

  private final Provider gpsRequesterProvider;

  private final Provider timeProvider;

  /**
   * The order of these parameters must match create and the field each one is stored in. All five
   * are plain Providers, so a mix-up is not caught at compile time.
   */
  public FlyingState_Factory(Provider configurationSnapshotProvider,
      Provider speedMonitorProvider, Provider coarseSpeedMonitorProvider,
      Provider gpsRequesterProvider, Provider timeProvider) {
    this.configurationSnapshotProvider = configurationSnapshotProvider;
    this.speedMonitorProvider = speedMonitorProvider;
    this.coarseSpeedMonitorProvider = coarseSpeedMonitorProvider;
    this.gpsRequesterProvider = gpsRequesterProvider;
    this.timeProvider = timeProvider;
  }

  public static FlyingState_Factory create(Provider configurationSnapshotProvider,
      Provider speedMonitorProvider, Provider coarseSpeedMonitorProvider,
      Provider gpsRequesterProvider, Provider timeProvider) {
    return new FlyingState_Factory(configurationSnapshotProvider, speedMonitorProvider, coarseSpeedMonitorProvider, gpsRequesterProvider, timeProvider);
  }

  public static FlyingState newInstance(StateChange stateChange,
      ConfigurationSnapshot configurationSnapshot, SpeedMonitor speedMonitor,
      CoarseSpeedMonitor coarseSpeedMonitor, GpsRequester gpsRequester,
      TimeProvider timeProvider) {
    return new FlyingState(stateChange, configurationSnapshot, speedMonitor, coarseSpeedMonitor, gpsRequester, timeProvider);
  }

  public FlyingState get(StateChange stateChange) {
    // The five providers are evaluated left to right on each call, so the state receives freshly
    // resolved values. If one throws, the later ones are skipped and no FlyingState is created.
    return newInstance(stateChange, (ConfigurationSnapshot) configurationSnapshotProvider.get(), (SpeedMonitor) speedMonitorProvider.get(), (CoarseSpeedMonitor) coarseSpeedMonitorProvider.get(), (GpsRequester) gpsRequesterProvider.get(), (TimeProvider) timeProvider.get());
  }
}
