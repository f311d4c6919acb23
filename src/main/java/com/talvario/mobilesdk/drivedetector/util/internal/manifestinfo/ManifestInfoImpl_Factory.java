package com.talvario.mobilesdk.drivedetector.util.internal.manifestinfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Dagger factory for ManifestInfoImpl; it stores a PackageManager provider and a Context provider
 * and, on each get, calls both and passes the results to the constructor, PackageManager first.
 */
public final class ManifestInfoImpl_Factory implements Factory {
  private final Provider packageManagerProvider;

  private final Provider contextProvider;

  public ManifestInfoImpl_Factory(Provider packageManagerProvider,
      Provider contextProvider) {
    this.packageManagerProvider = packageManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ManifestInfoImpl get() {
    // Both providers are queried on every get, so each call gives a new ManifestInfoImpl; a
    // provider returning the wrong type causes a ClassCastException.
    return newInstance((PackageManager) packageManagerProvider.get(), (Context) contextProvider.get());
  }

  public static ManifestInfoImpl_Factory create(Provider packageManagerProvider,
      Provider contextProvider) {
    return new ManifestInfoImpl_Factory(packageManagerProvider, contextProvider);
  }

  public static ManifestInfoImpl newInstance(PackageManager packageManager, Context context) {
    return new ManifestInfoImpl(packageManager, context);
  }
}
