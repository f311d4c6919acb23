/*
 * Answers permission queries using the held Android Context.
 */
package com.talvario.mobilesdk.crash.internal;

import android.content.Context;

public final class PermissionCheckerImpl implements PermissionChecker {

  private final Context context;

  public PermissionCheckerImpl(Context context) {

    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    this.context = context;
  }

  @Override
  public boolean hasPermission(String permission) {

    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permission, "permission");
    // ContextCompat returns 0, PERMISSION_GRANTED, for a granted permission and a negative value
    // otherwise, so only a grant yields true.
    return androidx.core.content.ContextCompat.checkSelfPermission(this.context, permission) == 0;
  }
}
