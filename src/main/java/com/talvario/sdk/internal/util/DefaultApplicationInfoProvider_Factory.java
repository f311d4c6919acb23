/*
 * Supplies DefaultApplicationInfoProvider objects built from a Context and a PackageManager. Both
 * providers are kept as passed and resolved only when get() runs, so each call builds a new object
 * from the current Context and PackageManager.
 */
package com.talvario.sdk.internal.util;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;
import android.content.pm.PackageManager;

public final class DefaultApplicationInfoProvider_Factory implements Factory<DefaultApplicationInfoProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<PackageManager> packageManagerProvider;

  public DefaultApplicationInfoProvider_Factory(Provider<Context> contextProvider,
      Provider<PackageManager> packageManagerProvider) {
    this.contextProvider = contextProvider;
    this.packageManagerProvider = packageManagerProvider;
  }

  @Override
  public DefaultApplicationInfoProvider get() {
    // Context is resolved before PackageManager, matching the constructor's parameter order.
    return newInstance(contextProvider.get(), packageManagerProvider.get());
  }

  public static DefaultApplicationInfoProvider_Factory create(Provider<Context> contextProvider,
      Provider<PackageManager> packageManagerProvider) {
    // Resolves neither provider; resolution waits until get() is called.
    return new DefaultApplicationInfoProvider_Factory(contextProvider, packageManagerProvider);
  }

  public static DefaultApplicationInfoProvider newInstance(Context context,
      PackageManager packageManager) {
    return new DefaultApplicationInfoProvider(context, packageManager);
  }
}
