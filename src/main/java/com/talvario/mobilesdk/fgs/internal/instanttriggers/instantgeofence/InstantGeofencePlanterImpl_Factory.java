package com.talvario.mobilesdk.fgs.internal.instanttriggers.instantgeofence;

import F4.c_2;

import T4.a_2;

import android.content.Context;

import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion;
import com.talvario.mobilesdk.drivedetector.util.tminternal.permission.PermissionChecker;
import com.google.android.gms.location.GeofencingClient;

/**
 * Builds InstantGeofencePlanterImpl from a context, the build version, the Play services
 * GeofencingClient and a permission checker. Nothing is cached, so each get() call constructs a
 * new planter.
 */
public final class InstantGeofencePlanterImpl_Factory implements c_2<InstantGeofencePlanterImpl> {
  private final a_2<Context> contextProvider;

  private final a_2<BuildVersion> buildVersionProvider;

  private final a_2<GeofencingClient> geofencingClientProvider;

  private final a_2<PermissionChecker> permissionCheckerProvider;

  public InstantGeofencePlanterImpl_Factory(a_2<Context> contextProvider,
      a_2<BuildVersion> buildVersionProvider,
      a_2<GeofencingClient> geofencingClientProvider,
      a_2<PermissionChecker> permissionCheckerProvider) {
    this.contextProvider = contextProvider;
    this.buildVersionProvider = buildVersionProvider;
    this.geofencingClientProvider = geofencingClientProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
  }

  @Override
  public InstantGeofencePlanterImpl get() {
    // All four providers are read on every call, in constructor order. Each parameter has a
    // distinct type, so misordered arguments fail to compile rather than being wired wrongly.
    return newInstance(contextProvider.get(), buildVersionProvider.get(), geofencingClientProvider.get(), permissionCheckerProvider.get());
  }

  public static InstantGeofencePlanterImpl_Factory create(a_2<Context> contextProvider,
      a_2<BuildVersion> buildVersionProvider,
      a_2<GeofencingClient> geofencingClientProvider,
      a_2<PermissionChecker> permissionCheckerProvider) {
    return new InstantGeofencePlanterImpl_Factory(contextProvider, buildVersionProvider, geofencingClientProvider, permissionCheckerProvider);
  }

  public static InstantGeofencePlanterImpl newInstance(Context context, BuildVersion buildVersion,
      GeofencingClient geofencingClient, PermissionChecker permissionChecker) {
    return new InstantGeofencePlanterImpl(context, buildVersion, geofencingClient, permissionChecker);
  }
}
