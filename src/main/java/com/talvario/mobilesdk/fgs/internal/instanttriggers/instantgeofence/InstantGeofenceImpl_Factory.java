/*
 * Builds InstantGeofenceImpl from a single InstantGeofencePlanter provider. The provider is
 * resolved only when get() is called, and its result is passed to newInstance, which invokes the
 * constructor directly.
 */
package com.talvario.mobilesdk.fgs.internal.instanttriggers.instantgeofence;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstantGeofenceImpl_Factory implements Factory<InstantGeofenceImpl> {
  private final Provider<InstantGeofencePlanter> instantGeofencePlanterProvider;

  public InstantGeofenceImpl_Factory(
      Provider<InstantGeofencePlanter> instantGeofencePlanterProvider) {
    this.instantGeofencePlanterProvider = instantGeofencePlanterProvider;
  }

  @Override
  public InstantGeofenceImpl get() {
    // A new InstantGeofenceImpl is built on every call, while the planter is shared only if its
    // provider returns the same object.
    return newInstance(instantGeofencePlanterProvider.get());
  }

  public static InstantGeofenceImpl_Factory create(
      Provider<InstantGeofencePlanter> instantGeofencePlanterProvider) {
    return new InstantGeofenceImpl_Factory(instantGeofencePlanterProvider);
  }

  public static InstantGeofenceImpl newInstance(InstantGeofencePlanter instantGeofencePlanter) {
    return new InstantGeofenceImpl(instantGeofencePlanter);
  }
}
