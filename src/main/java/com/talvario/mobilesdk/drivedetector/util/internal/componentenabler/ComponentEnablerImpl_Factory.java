package com.talvario.mobilesdk.drivedetector.util.internal.componentenabler;

import F4.c_2;

import T4.a_2;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ComponentEnablerImpl_Factory implements c_2 {
  private final a_2 contextProvider;

  private final a_2 packageManagerProvider;

  public ComponentEnablerImpl_Factory(a_2 contextProvider,
      a_2 packageManagerProvider) {
    this.contextProvider = contextProvider;
    this.packageManagerProvider = packageManagerProvider;
  }

  @Override
  public ComponentEnablerImpl get() {
    // Both providers are queried on every call, context first, and each result is cast; a wrong
    // type fails with ClassCastException. No instance is cached.
    return newInstance((Context) contextProvider.get(), (PackageManager) packageManagerProvider.get());
  }

  public static ComponentEnablerImpl_Factory create(a_2 contextProvider,
      a_2 packageManagerProvider) {
    return new ComponentEnablerImpl_Factory(contextProvider, packageManagerProvider);
  }

  public static ComponentEnablerImpl newInstance(Context context, PackageManager packageManager) {
    return new ComponentEnablerImpl(context, packageManager);
  }
}
