/*
 * Builds DeadState objects from a StateChange given by the caller, plus a ConfigurationSnapshot
 * taken from an injected provider.
 */
package com.talvario.mobilesdk.drivedetector.internal.statemachine.states;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateChange;

public final class DeadState_Factory {
  /**
   * This is a raw Provider, so get has to cast what it returns. A provider bound to the wrong type
   * fails with ClassCastException only when get runs.
   */
  private final Provider configurationSnapshotProvider;

  public DeadState_Factory(Provider configurationSnapshotProvider) {
    this.configurationSnapshotProvider = configurationSnapshotProvider;
  }

  public static DeadState_Factory create(
      Provider configurationSnapshotProvider) {
    return new DeadState_Factory(configurationSnapshotProvider);
  }

  public static DeadState newInstance(
      StateChange stateChange, ConfigurationSnapshot configurationSnapshot) {
    return new DeadState(stateChange, configurationSnapshot);
  }

  public DeadState get(StateChange stateChange) {
    // The snapshot is fetched on every call, not stored in the constructor. Whether successive
    // states share one depends on how the provider is bound.
    return newInstance(stateChange, (ConfigurationSnapshot) configurationSnapshotProvider.get());
  }
}
