/*
 * Builds UaBurstState objects by combining a StateChange given on each call with ten collaborators
 * obtained from injected Providers. The constructor or the static create only stores the
 * providers. get resolves each one and hands the values to newInstance, which forwards them to the
 * UaBurstState constructor in one fixed order. Nothing is cached here, so every get produces a new
 * state object. Whether monitors or requesters are shared between states depends only on how each
 * Provider is scoped.
 */
package com.talvario.mobilesdk.drivedetector.internal.statemachine.states;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.datasources.activity.UaRequester;
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.GpsRequester;
import com.talvario.mobilesdk.drivedetector.internal.event.EventSource;
import com.talvario.mobilesdk.drivedetector.internal.monitors.aggregatecarconnection.AggregateCarConnectionMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.coarselocation.CoarseSpeedMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.speed.SpeedMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.startactivity.DriveStartActivityMonitor;
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange;
import com.talvario.mobilesdk.drivedetector.internal.wakelock.WakelockRequester;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class UaBurstState_Factory {
  private final Provider<ConfigurationSnapshot> configurationSnapshotProvider;

  private final Provider<SpeedMonitor> speedMonitorProvider;

  private final Provider<CoarseSpeedMonitor> coarseSpeedMonitorProvider;

  private final Provider<AggregateCarConnectionMonitor> aggregateCarConnectionMonitorProvider;

  private final Provider<DriveStartActivityMonitor> driveStartActivityMonitorProvider;

  /**
   * Holds a Provider of TimeProvider despite its name. get calls get on it just as it does on the
   * other fields.
   */
  private final Provider<TimeProvider> timeProvider;

  private final Provider<EventSource> eventSourceProvider;

  private final Provider<UaRequester> uaRequesterProvider;

  private final Provider<GpsRequester> gpsRequesterProvider;

  private final Provider<WakelockRequester> wakelockRequesterProvider;

  /**
   * Stores the providers without calling them, so no dependency is built until get runs.
   */
  public UaBurstState_Factory(Provider<ConfigurationSnapshot> configurationSnapshotProvider,
      Provider<SpeedMonitor> speedMonitorProvider,
      Provider<CoarseSpeedMonitor> coarseSpeedMonitorProvider,
      Provider<AggregateCarConnectionMonitor> aggregateCarConnectionMonitorProvider,
      Provider<DriveStartActivityMonitor> driveStartActivityMonitorProvider,
      Provider<TimeProvider> timeProvider, Provider<EventSource> eventSourceProvider,
      Provider<UaRequester> uaRequesterProvider, Provider<GpsRequester> gpsRequesterProvider,
      Provider<WakelockRequester> wakelockRequesterProvider) {
    this.configurationSnapshotProvider = configurationSnapshotProvider;
    this.speedMonitorProvider = speedMonitorProvider;
    this.coarseSpeedMonitorProvider = coarseSpeedMonitorProvider;
    this.aggregateCarConnectionMonitorProvider = aggregateCarConnectionMonitorProvider;
    this.driveStartActivityMonitorProvider = driveStartActivityMonitorProvider;
    this.timeProvider = timeProvider;
    this.eventSourceProvider = eventSourceProvider;
    this.uaRequesterProvider = uaRequesterProvider;
    this.gpsRequesterProvider = gpsRequesterProvider;
    this.wakelockRequesterProvider = wakelockRequesterProvider;
  }

  /**
   * Static counterpart to the constructor, taking the same parameters in the same order.
   */
  public static UaBurstState_Factory create(
      Provider<ConfigurationSnapshot> configurationSnapshotProvider,
      Provider<SpeedMonitor> speedMonitorProvider,
      Provider<CoarseSpeedMonitor> coarseSpeedMonitorProvider,
      Provider<AggregateCarConnectionMonitor> aggregateCarConnectionMonitorProvider,
      Provider<DriveStartActivityMonitor> driveStartActivityMonitorProvider,
      Provider<TimeProvider> timeProvider, Provider<EventSource> eventSourceProvider,
      Provider<UaRequester> uaRequesterProvider, Provider<GpsRequester> gpsRequesterProvider,
      Provider<WakelockRequester> wakelockRequesterProvider) {
    return new UaBurstState_Factory(configurationSnapshotProvider, speedMonitorProvider, coarseSpeedMonitorProvider, aggregateCarConnectionMonitorProvider, driveStartActivityMonitorProvider, timeProvider, eventSourceProvider, uaRequesterProvider, gpsRequesterProvider, wakelockRequesterProvider);
  }

  /**
   * Performs no lookups and passes its arguments straight to the UaBurstState constructor. Adding
   * a dependency means updating the fields, the constructor, create, this method and get together,
   * keeping one order throughout.
   */
  public static UaBurstState newInstance(StateChange stateChange,
      ConfigurationSnapshot configurationSnapshot, SpeedMonitor speedMonitor,
      CoarseSpeedMonitor coarseSpeedMonitor,
      AggregateCarConnectionMonitor aggregateCarConnectionMonitor,
      DriveStartActivityMonitor driveStartActivityMonitor, TimeProvider timeProvider,
      EventSource eventSource, UaRequester uaRequester, GpsRequester gpsRequester,
      WakelockRequester wakelockRequester) {
    return new UaBurstState(stateChange, configurationSnapshot, speedMonitor, coarseSpeedMonitor, aggregateCarConnectionMonitor, driveStartActivityMonitor, timeProvider, eventSource, uaRequester, gpsRequester, wakelockRequester);
  }

  /**
   * Calls each provider's get once, left to right in field order, then constructs. Two calls with
   * the same StateChange give two distinct UaBurstState objects, even if every provider returns a
   * shared instance.
   */
  public UaBurstState get(StateChange stateChange) {
    return newInstance(stateChange, configurationSnapshotProvider.get(), speedMonitorProvider.get(), coarseSpeedMonitorProvider.get(), aggregateCarConnectionMonitorProvider.get(), driveStartActivityMonitorProvider.get(), timeProvider.get(), eventSourceProvider.get(), uaRequesterProvider.get(), gpsRequesterProvider.get(), wakelockRequesterProvider.get());
  }
}
