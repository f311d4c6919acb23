package com.talvario.mobilesdk.crash.internal;

import android.content.Context;

/**
 * Creates a new PermissionCheckerImpl on each get(), bound to the Context the provider returns at
 * that time.
 */
public final class PermissionCheckerFactory implements F4.c_2 {

  private final T4.a_2 contextProvider;

  public PermissionCheckerFactory(T4.a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PermissionCheckerFactory create(T4.a_2 contextProvider) {
    return new PermissionCheckerFactory(contextProvider);
  }

  public static PermissionCheckerImpl newInstance(Context context) {
    return new PermissionCheckerImpl(context);
  }

  @Override
  public PermissionCheckerImpl get() {
    return newInstance((Context) this.contextProvider.get());
  }
}
