package com.talvario.mobilesdk.fgs.internal.instanttriggers.instantgeofence;

import F4.c_2;

import T4.a_2;

/**
 * Wraps one planter provider. Each get() call builds a new InstantGeofenceImpl around whatever
 * planter that provider returns at the time.
 */
public final class InstantGeofenceImpl_Factory implements c_2<InstantGeofenceImpl> {
  private final a_2<InstantGeofencePlanter> instantGeofencePlanterProvider;

  public InstantGeofenceImpl_Factory(
      a_2<InstantGeofencePlanter> instantGeofencePlanterProvider) {
    this.instantGeofencePlanterProvider = instantGeofencePlanterProvider;
  }

  @Override
  public InstantGeofenceImpl get() {
    return newInstance(instantGeofencePlanterProvider.get());
  }

  public static InstantGeofenceImpl_Factory create(
      a_2<InstantGeofencePlanter> instantGeofencePlanterProvider) {
    return new InstantGeofenceImpl_Factory(instantGeofencePlanterProvider);
  }

  public static InstantGeofenceImpl newInstance(InstantGeofencePlanter instantGeofencePlanter) {
    return new InstantGeofenceImpl(instantGeofencePlanter);
  }
}
