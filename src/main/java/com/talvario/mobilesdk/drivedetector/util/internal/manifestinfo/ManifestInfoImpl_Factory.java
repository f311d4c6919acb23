package com.talvario.mobilesdk.drivedetector.util.internal.manifestinfo;

import F4.c_2;

import T4.a_2;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ManifestInfoImpl_Factory implements c_2 {
  private final a_2 packageManagerProvider;

  private final a_2 contextProvider;

  public ManifestInfoImpl_Factory(a_2 packageManagerProvider,
      a_2 contextProvider) {
    this.packageManagerProvider = packageManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ManifestInfoImpl get() {
    // Queries packageManagerProvider, then contextProvider, on every call and casts each result; a
    // wrong type throws ClassCastException. Each call builds a new ManifestInfoImpl.
    return newInstance((PackageManager) packageManagerProvider.get(), (Context) contextProvider.get());
  }

  public static ManifestInfoImpl_Factory create(a_2 packageManagerProvider,
      a_2 contextProvider) {
    return new ManifestInfoImpl_Factory(packageManagerProvider, contextProvider);
  }

  public static ManifestInfoImpl newInstance(PackageManager packageManager, Context context) {
    return new ManifestInfoImpl(packageManager, context);
  }
}
