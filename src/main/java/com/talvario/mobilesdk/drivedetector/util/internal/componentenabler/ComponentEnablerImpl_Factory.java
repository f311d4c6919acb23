/*
 * Dagger factory for ComponentEnablerImpl: it keeps one provider for the Context and one for the
 * PackageManager, and on each get it pulls a value from both and passes them to the constructor in
 * that order.
 */
package com.talvario.mobilesdk.drivedetector.util.internal.componentenabler;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ComponentEnablerImpl_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider packageManagerProvider;

  public ComponentEnablerImpl_Factory(Provider contextProvider,
      Provider packageManagerProvider) {
    this.contextProvider = contextProvider;
    this.packageManagerProvider = packageManagerProvider;
  }

  @Override
  public ComponentEnablerImpl get() {
    // Every get builds a separate ComponentEnablerImpl; the casts assume the providers yield a
    // Context and a PackageManager, and a ClassCastException is thrown otherwise.
    return newInstance((Context) contextProvider.get(), (PackageManager) packageManagerProvider.get());
  }

  public static ComponentEnablerImpl_Factory create(Provider contextProvider,
      Provider packageManagerProvider) {
    return new ComponentEnablerImpl_Factory(contextProvider, packageManagerProvider);
  }

  public static ComponentEnablerImpl newInstance(Context context, PackageManager packageManager) {
    return new ComponentEnablerImpl(context, packageManager);
  }
}
