/*
 * Builds SuspendedState objects by pairing a StateChange given at call time with five
 * collaborators drawn from injected Providers. The constructor or the static create only stores
 * the providers. get pulls a value from each provider and passes them, with the StateChange, to
 * newInstance, which calls the SuspendedState constructor. Nothing is cached, so whether two
 * states share collaborators depends only on how each Provider is scoped.
 */
package com.talvario.mobilesdk.drivedetector.internal.statemachine.states;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.datasources.activity.UaRequester;
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.GpsRequester;
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange;
import com.talvario.mobilesdk.drivedetector.tminternal.SuspendedMode;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class SuspendedState_Factory {
  private final Provider<ConfigurationSnapshot> configurationSnapshotProvider;

  private final Provider<SuspendedMode> suspendedModeProvider;

  private final Provider<UaRequester> uaRequesterProvider;

  private final Provider<GpsRequester> gpsRequesterProvider;

  /**
   * Holds a Provider of TimeProvider even though its name lacks the Provider suffix the other
   * fields use.
   */
  private final Provider<TimeProvider> timeProvider;

  public SuspendedState_Factory(Provider<ConfigurationSnapshot> configurationSnapshotProvider,
      Provider<SuspendedMode> suspendedModeProvider, Provider<UaRequester> uaRequesterProvider,
      Provider<GpsRequester> gpsRequesterProvider, Provider<TimeProvider> timeProvider) {
    this.configurationSnapshotProvider = configurationSnapshotProvider;
    this.suspendedModeProvider = suspendedModeProvider;
    this.uaRequesterProvider = uaRequesterProvider;
    this.gpsRequesterProvider = gpsRequesterProvider;
    this.timeProvider = timeProvider;
  }

  /**
   * Does the same as the constructor, with the same parameter order.
   */
  public static SuspendedState_Factory create(
      Provider<ConfigurationSnapshot> configurationSnapshotProvider,
      Provider<SuspendedMode> suspendedModeProvider, Provider<UaRequester> uaRequesterProvider,
      Provider<GpsRequester> gpsRequesterProvider, Provider<TimeProvider> timeProvider) {
    return new SuspendedState_Factory(configurationSnapshotProvider, suspendedModeProvider, uaRequesterProvider, gpsRequesterProvider, timeProvider);
  }

  /**
   * Resolves nothing and takes every dependency directly, so it can build a state without any
   * providers; its argument order must match the SuspendedState constructor.
   */
  public static SuspendedState newInstance(StateChange stateChange,
      ConfigurationSnapshot configurationSnapshot, SuspendedMode suspendedMode,
      UaRequester uaRequester, GpsRequester gpsRequester, TimeProvider timeProvider) {
    return new SuspendedState(stateChange, configurationSnapshot, suspendedMode, uaRequester, gpsRequester, timeProvider);
  }

  /**
   * Each provider is queried once, left to right in field order, before construction. A provider
   * that throws ends the call before any SuspendedState exists.
   */
  public SuspendedState get(StateChange stateChange) {
    return newInstance(stateChange, configurationSnapshotProvider.get(), suspendedModeProvider.get(), uaRequesterProvider.get(), gpsRequesterProvider.get(), timeProvider.get());
  }
}
