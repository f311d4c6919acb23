/*
 * Builds InstantTriggersImpl from an InstantGeofence provider and an InstantUat provider. The
 * dependencies are held as providers and resolved only inside get(), so constructing the factory
 * or calling create() does no work. Each get() resolves both providers and builds a new
 * InstantTriggersImpl through newInstance.
 */
package com.talvario.mobilesdk.fgs.internal.instanttriggers;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.fgs.internal.instanttriggers.instantgeofence.InstantGeofence;
import com.talvario.mobilesdk.fgs.internal.instanttriggers.instantuat.InstantUat;

public final class InstantTriggersImpl_Factory implements Factory<InstantTriggersImpl> {
  private final Provider<InstantGeofence> instantGeofenceProvider;

  private final Provider<InstantUat> instantUatProvider;

  public InstantTriggersImpl_Factory(Provider<InstantGeofence> instantGeofenceProvider,
      Provider<InstantUat> instantUatProvider) {
    this.instantGeofenceProvider = instantGeofenceProvider;
    this.instantUatProvider = instantUatProvider;
  }

  @Override
  public InstantTriggersImpl get() {
    // The geofence provider is read before the InstantUat provider. If either one throws, no
    // InstantTriggersImpl is built.
    return newInstance(instantGeofenceProvider.get(), instantUatProvider.get());
  }

  public static InstantTriggersImpl_Factory create(Provider<InstantGeofence> instantGeofenceProvider,
      Provider<InstantUat> instantUatProvider) {
    return new InstantTriggersImpl_Factory(instantGeofenceProvider, instantUatProvider);
  }

  public static InstantTriggersImpl newInstance(InstantGeofence instantGeofence,
      InstantUat instantUat) {
    return new InstantTriggersImpl(instantGeofence, instantUat);
  }
}
