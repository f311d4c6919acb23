package com.talvario.mobilesdk.fgs.internal.instanttriggers;

import F4.c_2;

import T4.a_2;

import com.talvario.mobilesdk.fgs.internal.instanttriggers.instantgeofence.InstantGeofence;
import com.talvario.mobilesdk.fgs.internal.instanttriggers.instantuat.InstantUat;

/**
 * Supplies InstantTriggersImpl with a geofence trigger and a UAT trigger. Both are fetched from
 * their providers on each get(), so whether instances are shared depends on how those providers
 * are scoped.
 */
public final class InstantTriggersImpl_Factory implements c_2<InstantTriggersImpl> {
  private final a_2<InstantGeofence> instantGeofenceProvider;

  private final a_2<InstantUat> instantUatProvider;

  public InstantTriggersImpl_Factory(a_2<InstantGeofence> instantGeofenceProvider,
      a_2<InstantUat> instantUatProvider) {
    this.instantGeofenceProvider = instantGeofenceProvider;
    this.instantUatProvider = instantUatProvider;
  }

  @Override
  public InstantTriggersImpl get() {
    return newInstance(instantGeofenceProvider.get(), instantUatProvider.get());
  }

  public static InstantTriggersImpl_Factory create(a_2<InstantGeofence> instantGeofenceProvider,
      a_2<InstantUat> instantUatProvider) {
    return new InstantTriggersImpl_Factory(instantGeofenceProvider, instantUatProvider);
  }

  public static InstantTriggersImpl newInstance(InstantGeofence instantGeofence,
      InstantUat instantUat) {
    return new InstantTriggersImpl(instantGeofence, instantUat);
  }
}
