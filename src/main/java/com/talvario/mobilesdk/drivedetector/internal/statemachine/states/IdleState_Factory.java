package com.talvario.mobilesdk.drivedetector.internal.statemachine.states;

import T4.a_2;

import com.talvario.mobilesdk.drivedetector.internal.datasources.activity.UaRequester;
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.GpsRequester;
import com.talvario.mobilesdk.drivedetector.internal.event.EventSource;
import com.talvario.mobilesdk.drivedetector.internal.monitors.aggregatecarconnection.AggregateCarConnectionMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.coarselocation.CoarseSpeedMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.speed.SpeedMonitor;
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

/**
 * Builds IdleState objects from a caller-supplied StateChange plus eight provider-backed
 * dependencies.
 */
public final class IdleState_Factory {
  private final a_2 configurationSnapshotProvider;

  private final a_2 speedMonitorProvider;

  private final a_2 coarseSpeedMonitorProvider;

  private final a_2 aggregateCarConnectionMonitorProvider;

  private final a_2 eventSourceProvider;

  private final a_2 uaRequesterProvider;

  private final a_2 gpsRequesterProvider;

  private final a_2 timeProvider;

  /**
   * All eight parameters have the type a_2, so nothing but their position ties each one to its
   * cast in get. A swap compiles but throws ClassCastException when get runs.
   */
  public IdleState_Factory(a_2 configurationSnapshotProvider,
      a_2 speedMonitorProvider,
      a_2 coarseSpeedMonitorProvider,
      a_2 aggregateCarConnectionMonitorProvider,
      a_2 eventSourceProvider, a_2 uaRequesterProvider,
      a_2 gpsRequesterProvider, a_2 timeProvider) {
    this.configurationSnapshotProvider = configurationSnapshotProvider;
    this.speedMonitorProvider = speedMonitorProvider;
    this.coarseSpeedMonitorProvider = coarseSpeedMonitorProvider;
    this.aggregateCarConnectionMonitorProvider = aggregateCarConnectionMonitorProvider;
    this.eventSourceProvider = eventSourceProvider;
    this.uaRequesterProvider = uaRequesterProvider;
    this.gpsRequesterProvider = gpsRequesterProvider;
    this.timeProvider = timeProvider;
  }

  public static IdleState_Factory create(a_2 configurationSnapshotProvider,
      a_2 speedMonitorProvider,
      a_2 coarseSpeedMonitorProvider,
      a_2 aggregateCarConnectionMonitorProvider,
      a_2 eventSourceProvider, a_2 uaRequesterProvider,
      a_2 gpsRequesterProvider, a_2 timeProvider) {
    return new IdleState_Factory(configurationSnapshotProvider, speedMonitorProvider, coarseSpeedMonitorProvider, aggregateCarConnectionMonitorProvider, eventSourceProvider, uaRequesterProvider, gpsRequesterProvider, timeProvider);
  }

  /**
   * Takes already-resolved dependencies and skips the providers. The order follows the IdleState
   * constructor.
   */
  public static IdleState newInstance(StateChange stateChange,
      ConfigurationSnapshot configurationSnapshot, SpeedMonitor speedMonitor,
      CoarseSpeedMonitor coarseSpeedMonitor,
      AggregateCarConnectionMonitor aggregateCarConnectionMonitor, EventSource eventSource,
      UaRequester uaRequester, GpsRequester gpsRequester, TimeProvider timeProvider) {
    return new IdleState(stateChange, configurationSnapshot, speedMonitor, coarseSpeedMonitor, aggregateCarConnectionMonitor, eventSource, uaRequester, gpsRequester, timeProvider);
  }

  /**
   * All eight providers are queried on every call, in constructor order. A provider returning the
   * wrong type throws ClassCastException at this point.
   */
  public IdleState get(StateChange stateChange) {
    return newInstance(stateChange, (ConfigurationSnapshot) configurationSnapshotProvider.get(), (SpeedMonitor) speedMonitorProvider.get(), (CoarseSpeedMonitor) coarseSpeedMonitorProvider.get(), (AggregateCarConnectionMonitor) aggregateCarConnectionMonitorProvider.get(), (EventSource) eventSourceProvider.get(), (UaRequester) uaRequesterProvider.get(), (GpsRequester) gpsRequesterProvider.get(), (TimeProvider) timeProvider.get());
  }
}
