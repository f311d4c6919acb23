/*
 * Builds InstantGeofencePlanterImpl from four dependencies: an Android Context, a BuildVersion, a
 * Play services GeofencingClient and a PermissionChecker. The factory stores one provider per
 * dependency and resolves all four only inside get(), in the order the constructor takes them,
 * before calling newInstance. Callers can either wire providers through create() or pass
 * already-built values to newInstance().
 */
package com.talvario.mobilesdk.fgs.internal.instanttriggers.instantgeofence;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion;
import com.talvario.mobilesdk.drivedetector.util.tminternal.permission.PermissionChecker;
import com.google.android.gms.location.GeofencingClient;

public final class InstantGeofencePlanterImpl_Factory implements Factory<InstantGeofencePlanterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<BuildVersion> buildVersionProvider;

  /**
   * The geofencing client comes from a provider rather than being built here, so this class never
   * sets up the Play services location API itself.
   */
  private final Provider<GeofencingClient> geofencingClientProvider;

  private final Provider<PermissionChecker> permissionCheckerProvider;

  public InstantGeofencePlanterImpl_Factory(Provider<Context> contextProvider,
      Provider<BuildVersion> buildVersionProvider,
      Provider<GeofencingClient> geofencingClientProvider,
      Provider<PermissionChecker> permissionCheckerProvider) {
    this.contextProvider = contextProvider;
    this.buildVersionProvider = buildVersionProvider;
    this.geofencingClientProvider = geofencingClientProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
  }

  @Override
  public InstantGeofencePlanterImpl get() {
    // All four providers are queried on every call, in the order Context, BuildVersion,
    // GeofencingClient, PermissionChecker. A provider that throws stops construction before the
    // constructor runs.
    return newInstance(contextProvider.get(), buildVersionProvider.get(), geofencingClientProvider.get(), permissionCheckerProvider.get());
  }

  public static InstantGeofencePlanterImpl_Factory create(Provider<Context> contextProvider,
      Provider<BuildVersion> buildVersionProvider,
      Provider<GeofencingClient> geofencingClientProvider,
      Provider<PermissionChecker> permissionCheckerProvider) {
    return new InstantGeofencePlanterImpl_Factory(contextProvider, buildVersionProvider, geofencingClientProvider, permissionCheckerProvider);
  }

  /**
   * Constructs the planter with no provider lookups, for callers that already hold the four
   * values.
   */
  public static InstantGeofencePlanterImpl newInstance(Context context, BuildVersion buildVersion,
      GeofencingClient geofencingClient, PermissionChecker permissionChecker) {
    return new InstantGeofencePlanterImpl(context, buildVersion, geofencingClient, permissionChecker);
  }
}
