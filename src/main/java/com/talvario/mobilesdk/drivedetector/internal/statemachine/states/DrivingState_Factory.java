/*
 * Assembles a DrivingState from one runtime argument, the StateChange, and eleven injected
 * collaborators: a configuration snapshot, car-connection, speed and coarse-speed monitors, a
 * clock, an event source, two monitor factories, and activity, GPS and wakelock requesters. The
 * constructor only stores providers, and nothing is resolved until get runs. get pulls one value
 * from each provider, casts it and passes them all to newInstance. newInstance is the only place
 * that calls the DrivingState constructor, so callers that already hold the values can use it
 * directly.
 */
package com.talvario.mobilesdk.drivedetector.internal.statemachine.states;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.datasources.activity.UaRequester;
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.GpsRequester;
import com.talvario.mobilesdk.drivedetector.internal.event.EventSource;
import com.talvario.mobilesdk.drivedetector.internal.monitors.aggregatecarconnection.AggregateCarConnectionMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.coarselocation.CoarseSpeedMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.endactivity.DriveEndActivityMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.speed.SpeedMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.stationary.StationaryMonitor;
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange;
import com.talvario.mobilesdk.drivedetector.internal.wakelock.WakelockRequester;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class DrivingState_Factory {
  /**
   * Every field is a raw Provider, so the compiler cannot tell them apart. Which dependency each
   * one supplies is fixed only by the position in which create and the constructor receive it.
   */
  private final Provider configurationSnapshotProvider;

  private final Provider aggregateCarConnectionMonitorProvider;

  private final Provider speedMonitorProvider;

  private final Provider coarseSpeedMonitorProvider;

  private final Provider timeProvider;

  private final Provider eventSourceProvider;

  /**
   * This yields a StationaryMonitor.Factory rather than a monitor, so DrivingState is handed a
   * factory object instead of a built StationaryMonitor. The drive-end entry below works the same
   * way.
   */
  private final Provider stationaryMonitorFactoryProvider;

  private final Provider driveEndActivityMonitorFactoryProvider;

  private final Provider uaRequesterProvider;

  private final Provider gpsRequesterProvider;

  private final Provider wakelockRequesterProvider;

  /**
   * The constructor stores the providers without calling them, so building this object never
   * triggers creation of any dependency. That work waits until get.
   */
  public DrivingState_Factory(Provider configurationSnapshotProvider,
      Provider aggregateCarConnectionMonitorProvider,
      Provider speedMonitorProvider,
      Provider coarseSpeedMonitorProvider,
      Provider timeProvider, Provider eventSourceProvider,
      Provider stationaryMonitorFactoryProvider,
      Provider driveEndActivityMonitorFactoryProvider,
      Provider uaRequesterProvider, Provider gpsRequesterProvider,
      Provider wakelockRequesterProvider) {
    this.configurationSnapshotProvider = configurationSnapshotProvider;
    this.aggregateCarConnectionMonitorProvider = aggregateCarConnectionMonitorProvider;
    this.speedMonitorProvider = speedMonitorProvider;
    this.coarseSpeedMonitorProvider = coarseSpeedMonitorProvider;
    this.timeProvider = timeProvider;
    this.eventSourceProvider = eventSourceProvider;
    this.stationaryMonitorFactoryProvider = stationaryMonitorFactoryProvider;
    this.driveEndActivityMonitorFactoryProvider = driveEndActivityMonitorFactoryProvider;
    this.uaRequesterProvider = uaRequesterProvider;
    this.gpsRequesterProvider = gpsRequesterProvider;
    this.wakelockRequesterProvider = wakelockRequesterProvider;
  }

  public static DrivingState_Factory create(
      Provider configurationSnapshotProvider,
      Provider aggregateCarConnectionMonitorProvider,
      Provider speedMonitorProvider,
      Provider coarseSpeedMonitorProvider,
      Provider timeProvider, Provider eventSourceProvider,
      Provider stationaryMonitorFactoryProvider,
      Provider driveEndActivityMonitorFactoryProvider,
      Provider uaRequesterProvider, Provider gpsRequesterProvider,
      Provider wakelockRequesterProvider) {
    // The arguments are positional and all have the Provider type, so swapping two still compiles.
    // The mistake shows up as a ClassCastException at the matching cast in get, unless the swapped
    // types happen to be compatible.
    return new DrivingState_Factory(configurationSnapshotProvider, aggregateCarConnectionMonitorProvider, speedMonitorProvider, coarseSpeedMonitorProvider, timeProvider, eventSourceProvider, stationaryMonitorFactoryProvider, driveEndActivityMonitorFactoryProvider, uaRequesterProvider, gpsRequesterProvider, wakelockRequesterProvider);
  }

  public static DrivingState newInstance(StateChange stateChange,
      ConfigurationSnapshot configurationSnapshot,
      AggregateCarConnectionMonitor aggregateCarConnectionMonitor, SpeedMonitor speedMonitor,
      CoarseSpeedMonitor coarseSpeedMonitor,
      TimeProvider timeProvider, EventSource eventSource,
      StationaryMonitor.Factory stationaryMonitorFactory,
      DriveEndActivityMonitor.Factory driveEndActivityMonitorFactory,
      UaRequester uaRequester, GpsRequester gpsRequester,
      WakelockRequester wakelockRequester) {
    // Takes values that are already resolved, in the same order as the DrivingState constructor,
    // and passes them through unchanged. No null checks are done here.
    return new DrivingState(stateChange, configurationSnapshot, aggregateCarConnectionMonitor, speedMonitor, coarseSpeedMonitor, timeProvider, eventSource, stationaryMonitorFactory, driveEndActivityMonitorFactory, uaRequester, gpsRequester, wakelockRequester);
  }

  public DrivingState get(StateChange stateChange) {
    // Java evaluates these provider calls left to right, each once per invocation, so the
    // DrivingState gets values resolved at that moment. If one provider throws, the later ones are
    // not called and no DrivingState is built.
    return newInstance(stateChange, (ConfigurationSnapshot) configurationSnapshotProvider.get(), (AggregateCarConnectionMonitor) aggregateCarConnectionMonitorProvider.get(), (SpeedMonitor) speedMonitorProvider.get(), (CoarseSpeedMonitor) coarseSpeedMonitorProvider.get(), (TimeProvider) timeProvider.get(), (EventSource) eventSourceProvider.get(), (StationaryMonitor.Factory) stationaryMonitorFactoryProvider.get(), (DriveEndActivityMonitor.Factory) driveEndActivityMonitorFactoryProvider.get(), (UaRequester) uaRequesterProvider.get(), (GpsRequester) gpsRequesterProvider.get(), (WakelockRequester) wakelockRequesterProvider.get());
  }
}
