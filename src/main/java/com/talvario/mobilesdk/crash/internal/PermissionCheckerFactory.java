/*
 * Dagger factory that builds a PermissionCheckerImpl around the Android Context resolved from its
 * provider on each get().
 */
package com.talvario.mobilesdk.crash.internal;

import android.content.Context;

public final class PermissionCheckerFactory implements dagger.internal.Factory {

  private final javax.inject.Provider contextProvider;

  public PermissionCheckerFactory(javax.inject.Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PermissionCheckerFactory create(javax.inject.Provider contextProvider) {
    return new PermissionCheckerFactory(contextProvider);
  }

  /**
   * Calls the constructor directly, so a null Context fails at the constructor's check.
   */
  public static PermissionCheckerImpl newInstance(Context context) {
    return new PermissionCheckerImpl(context);
  }

  @Override
  public PermissionCheckerImpl get() {
    return newInstance((Context) this.contextProvider.get());
  }
}
