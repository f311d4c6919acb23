/*
 * Creates GpsBurstState objects by combining a caller's StateChange with eleven injected
 * collaborators: a configuration snapshot, speed, coarse-speed, car-connection,
 * drive-start-activity and on-foot monitors, a clock, an event source, and activity, GPS and
 * wakelock requesters. Only the StateChange changes per call. Everything else comes from providers
 * held since construction and read fresh each time get runs. Unlike the driving-state builder,
 * every monitor here is passed as an instance, with no monitor factories.
 */
package com.talvario.mobilesdk.drivedetector.internal.statemachine.states;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.datasources.activity.UaRequester;
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.GpsRequester;
import com.talvario.mobilesdk.drivedetector.internal.event.EventSource;
import com.talvario.mobilesdk.drivedetector.internal.monitors.aggregatecarconnection.AggregateCarConnectionMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.coarselocation.CoarseSpeedMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.onfoot.OnFootMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.speed.SpeedMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.startactivity.DriveStartActivityMonitor;
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange;
import com.talvario.mobilesdk.drivedetector.internal.wakelock.WakelockRequester;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class GpsBurstState_Factory {
  /**
   * All fields are raw Providers, so their meaning rests only on argument position in create and
   * the constructor. Type mistakes surface as casts failing in get.
   */
  private final Provider configurationSnapshotProvider;

  private final Provider speedMonitorProvider;

  private final Provider coarseSpeedMonitorProvider;

  private final Provider aggregateCarConnectionMonitorProvider;

  /**
   * This slot yields a built DriveStartActivityMonitor, not a factory for one, so the state
   * receives whatever instance the provider returns at that moment.
   */
  private final Provider driveStartActivityMonitorProvider;

  private final Provider onFootMonitorProvider;

  private final Provider timeProvider;

  private final Provider eventSourceProvider;

  private final Provider uaRequesterProvider;

  private final Provider gpsRequesterProvider;

  private final Provider wakelockRequesterProvider;

  /**
   * The constructor only records the providers. No dependency is requested until get is called.
   */
  public GpsBurstState_Factory(Provider configurationSnapshotProvider,
      Provider speedMonitorProvider,
      Provider coarseSpeedMonitorProvider,
      Provider aggregateCarConnectionMonitorProvider,
      Provider driveStartActivityMonitorProvider,
      Provider onFootMonitorProvider, Provider timeProvider,
      Provider eventSourceProvider, Provider uaRequesterProvider,
      Provider gpsRequesterProvider,
      Provider wakelockRequesterProvider) {
    this.configurationSnapshotProvider = configurationSnapshotProvider;
    this.speedMonitorProvider = speedMonitorProvider;
    this.coarseSpeedMonitorProvider = coarseSpeedMonitorProvider;
    this.aggregateCarConnectionMonitorProvider = aggregateCarConnectionMonitorProvider;
    this.driveStartActivityMonitorProvider = driveStartActivityMonitorProvider;
    this.onFootMonitorProvider = onFootMonitorProvider;
    this.timeProvider = timeProvider;
    this.eventSourceProvider = eventSourceProvider;
    this.uaRequesterProvider = uaRequesterProvider;
    this.gpsRequesterProvider = gpsRequesterProvider;
    this.wakelockRequesterProvider = wakelockRequesterProvider;
  }

  public static GpsBurstState_Factory create(
      Provider configurationSnapshotProvider,
      Provider speedMonitorProvider,
      Provider coarseSpeedMonitorProvider,
      Provider aggregateCarConnectionMonitorProvider,
      Provider driveStartActivityMonitorProvider,
      Provider onFootMonitorProvider, Provider timeProvider,
      Provider eventSourceProvider, Provider uaRequesterProvider,
      Provider gpsRequesterProvider,
      Provider wakelockRequesterProvider) {
    // The positional arguments all share the Provider type, so passing, say, the on-foot provider
    // in the drive-start slot compiles. It then fails at the DriveStartActivityMonitor cast in
    // get, unless the two types are compatible.
    return new GpsBurstState_Factory(configurationSnapshotProvider, speedMonitorProvider, coarseSpeedMonitorProvider, aggregateCarConnectionMonitorProvider, driveStartActivityMonitorProvider, onFootMonitorProvider, timeProvider, eventSourceProvider, uaRequesterProvider, gpsRequesterProvider, wakelockRequesterProvider);
  }

  public static GpsBurstState newInstance(StateChange stateChange,
      ConfigurationSnapshot configurationSnapshot, SpeedMonitor speedMonitor,
      CoarseSpeedMonitor coarseSpeedMonitor,
      AggregateCarConnectionMonitor aggregateCarConnectionMonitor,
      DriveStartActivityMonitor driveStartActivityMonitor, OnFootMonitor onFootMonitor,
      TimeProvider timeProvider, EventSource eventSource,
      UaRequester uaRequester, GpsRequester gpsRequester,
      WakelockRequester wakelockRequester) {
    // The argument order here must match the GpsBurstState constructor exactly. Values are passed
    // through unchanged with no checks.
    return new GpsBurstState(stateChange, configurationSnapshot, speedMonitor, coarseSpeedMonitor, aggregateCarConnectionMonitor, driveStartActivityMonitor, onFootMonitor, timeProvider, eventSource, uaRequester, gpsRequester, wakelockRequester);
  }

  public GpsBurstState get(StateChange stateChange) {
    // The eleven providers are called left to right, once per invocation. An exception from one
    // stops the rest and prevents the GpsBurstState from being built.
    return newInstance(stateChange, (ConfigurationSnapshot) configurationSnapshotProvider.get(), (SpeedMonitor) speedMonitorProvider.get(), (CoarseSpeedMonitor) coarseSpeedMonitorProvider.get(), (AggregateCarConnectionMonitor) aggregateCarConnectionMonitorProvider.get(), (DriveStartActivityMonitor) driveStartActivityMonitorProvider.get(), (OnFootMonitor) onFootMonitorProvider.get(), (TimeProvider) timeProvider.get(), (EventSource) eventSourceProvider.get(), (UaRequester) uaRequesterProvider.get(), (GpsRequester) gpsRequesterProvider.get(), (WakelockRequester) wakelockRequesterProvider.get());
  }
}
