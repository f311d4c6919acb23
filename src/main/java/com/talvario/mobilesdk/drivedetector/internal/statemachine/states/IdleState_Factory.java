/*
 * Builds IdleState objects from a caller's StateChange and eight injected values: a configuration
 * snapshot, speed, coarse-speed and car-connection monitors, an event source, activity and GPS
 * requesters, and a clock. Unlike the driving and GPS-burst builders, it passes no wakelock
 * requester. The providers are stored at construction and resolved by get on each call, then
 * handed to newInstance, which alone calls the IdleState constructor.
 */
package com.talvario.mobilesdk.drivedetector.internal.statemachine.states;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.datasources.activity.UaRequester;
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.GpsRequester;
import com.talvario.mobilesdk.drivedetector.internal.event.EventSource;
import com.talvario.mobilesdk.drivedetector.internal.monitors.aggregatecarconnection.AggregateCarConnectionMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.coarselocation.CoarseSpeedMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.speed.SpeedMonitor;
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class IdleState_Factory {
  /**
   * Each field is a raw Provider, so get casts every result. A provider bound to the wrong type is
   * only detected when a state is first built.
   */
  private final Provider configurationSnapshotProvider;

  private final Provider speedMonitorProvider;

  private final Provider coarseSpeedMonitorProvider;

  private final Provider aggregateCarConnectionMonitorProvider;

  private final Provider eventSourceProvider;

  private final Provider uaRequesterProvider;

  private final Provider gpsRequesterProvider;

  private final Provider timeProvider;

  /**
   * The constructor stores the providers without calling any of them, so no dependency is created
   * until get runs.
   */
  public IdleState_Factory(Provider configurationSnapshotProvider,
      Provider speedMonitorProvider,
      Provider coarseSpeedMonitorProvider,
      Provider aggregateCarConnectionMonitorProvider,
      Provider eventSourceProvider, Provider uaRequesterProvider,
      Provider gpsRequesterProvider, Provider timeProvider) {
    this.configurationSnapshotProvider = configurationSnapshotProvider;
    this.speedMonitorProvider = speedMonitorProvider;
    this.coarseSpeedMonitorProvider = coarseSpeedMonitorProvider;
    this.aggregateCarConnectionMonitorProvider = aggregateCarConnectionMonitorProvider;
    this.eventSourceProvider = eventSourceProvider;
    this.uaRequesterProvider = uaRequesterProvider;
    this.gpsRequesterProvider = gpsRequesterProvider;
    this.timeProvider = timeProvider;
  }

  public static IdleState_Factory create(Provider configurationSnapshotProvider,
      Provider speedMonitorProvider,
      Provider coarseSpeedMonitorProvider,
      Provider aggregateCarConnectionMonitorProvider,
      Provider eventSourceProvider, Provider uaRequesterProvider,
      Provider gpsRequesterProvider, Provider timeProvider) {
    // Arguments are matched by position only, and since all eight are Providers, a swapped pair
    // compiles. It then fails at the corresponding cast in get, unless the types happen to be
    // compatible.
    return new IdleState_Factory(configurationSnapshotProvider, speedMonitorProvider, coarseSpeedMonitorProvider, aggregateCarConnectionMonitorProvider, eventSourceProvider, uaRequesterProvider, gpsRequesterProvider, timeProvider);
  }

  public static IdleState newInstance(StateChange stateChange,
      ConfigurationSnapshot configurationSnapshot, SpeedMonitor speedMonitor,
      CoarseSpeedMonitor coarseSpeedMonitor,
      AggregateCarConnectionMonitor aggregateCarConnectionMonitor, EventSource eventSource,
      UaRequester uaRequester, GpsRequester gpsRequester, TimeProvider timeProvider) {
    // Takes already-resolved values in the IdleState constructor's order and passes them on
    // unchanged, with no null checks.
    return new IdleState(stateChange, configurationSnapshot, speedMonitor, coarseSpeedMonitor, aggregateCarConnectionMonitor, eventSource, uaRequester, gpsRequester, timeProvider);
  }

  public IdleState get(StateChange stateChange) {
    // Each provider is called once per invocation, left to right, so every IdleState gets values
    // resolved at that moment. Whether those are shared depends on the provider bindings, and a
    // provider that throws stops construction.
    return newInstance(stateChange, (ConfigurationSnapshot) configurationSnapshotProvider.get(), (SpeedMonitor) speedMonitorProvider.get(), (CoarseSpeedMonitor) coarseSpeedMonitorProvider.get(), (AggregateCarConnectionMonitor) aggregateCarConnectionMonitorProvider.get(), (EventSource) eventSourceProvider.get(), (UaRequester) uaRequesterProvider.get(), (GpsRequester) gpsRequesterProvider.get(), (TimeProvider) timeProvider.get());
  }
}
