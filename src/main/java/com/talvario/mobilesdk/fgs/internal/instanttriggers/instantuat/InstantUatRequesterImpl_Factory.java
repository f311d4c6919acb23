/*
 * Builds InstantUatRequesterImpl from an Android Context, a BuildVersion, a Play services
 * ActivityRecognitionClient and a PermissionChecker. This is the same dependency set as the
 * geofence planter factory, apart from the client type. Each dependency sits behind its own
 * provider and none is read until get(). get() resolves all four in constructor order and
 * delegates to newInstance, while create() only wraps the constructor.
 */
package com.talvario.mobilesdk.fgs.internal.instanttriggers.instantuat;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion;
import com.talvario.mobilesdk.drivedetector.util.tminternal.permission.PermissionChecker;
import com.google.android.gms.location.ActivityRecognitionClient;

public final class InstantUatRequesterImpl_Factory implements Factory<InstantUatRequesterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<BuildVersion> buildVersionProvider;

  /**
   * The activity recognition client is injected like the other three dependencies rather than
   * obtained inside this class, so the Play services client setup lives wherever its provider is
   * defined.
   */
  private final Provider<ActivityRecognitionClient> activityRecognitionClientProvider;

  private final Provider<PermissionChecker> permissionCheckerProvider;

  public InstantUatRequesterImpl_Factory(Provider<Context> contextProvider,
      Provider<BuildVersion> buildVersionProvider,
      Provider<ActivityRecognitionClient> activityRecognitionClientProvider,
      Provider<PermissionChecker> permissionCheckerProvider) {
    this.contextProvider = contextProvider;
    this.buildVersionProvider = buildVersionProvider;
    this.activityRecognitionClientProvider = activityRecognitionClientProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
  }

  @Override
  public InstantUatRequesterImpl get() {
    // Every call resolves the four providers again and constructs a new requester. A caller that
    // wants a single instance must keep the result or use a scoped provider.
    return newInstance(contextProvider.get(), buildVersionProvider.get(), activityRecognitionClientProvider.get(), permissionCheckerProvider.get());
  }

  public static InstantUatRequesterImpl_Factory create(Provider<Context> contextProvider,
      Provider<BuildVersion> buildVersionProvider,
      Provider<ActivityRecognitionClient> activityRecognitionClientProvider,
      Provider<PermissionChecker> permissionCheckerProvider) {
    return new InstantUatRequesterImpl_Factory(contextProvider, buildVersionProvider, activityRecognitionClientProvider, permissionCheckerProvider);
  }

  public static InstantUatRequesterImpl newInstance(Context context, BuildVersion buildVersion,
      ActivityRecognitionClient activityRecognitionClient, PermissionChecker permissionChecker) {
    // Arguments are passed in exactly the order the constructor declares: Context, BuildVersion,
    // ActivityRecognitionClient, PermissionChecker.
    return new InstantUatRequesterImpl(context, buildVersion, activityRecognitionClient, permissionChecker);
  }
}
