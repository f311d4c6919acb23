/*
 * Creates LocationEnvImpl from a Context provider. The Context is resolved on each get() call and
 * a new instance is returned every time; newInstance is available for direct construction.
 */
package com.talvario.sdk.internal.util;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

public final class LocationEnvImpl_Factory implements Factory<LocationEnvImpl> {
  private final Provider<Context> contextProvider;

  public LocationEnvImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationEnvImpl get() {
    return newInstance(contextProvider.get());
  }

  public static LocationEnvImpl_Factory create(Provider<Context> contextProvider) {
    return new LocationEnvImpl_Factory(contextProvider);
  }

  public static LocationEnvImpl newInstance(Context context) {
    return new LocationEnvImpl(context);
  }
}
