/*
 * Dagger factory that builds a TelematicsManagerAccessorFactory from the Context supplied by its
 * provider, either via get on an instance from create or directly through newInstance.
 */
package com.talvario.sdk;

import javax.inject.Provider;

import dagger.internal.Factory;

import android.content.Context;

public final class TelematicsManagerAccessorFactory_Factory implements Factory {
  private final Provider provider;

  public TelematicsManagerAccessorFactory_Factory(Provider provider) {
    this.provider = provider;
  }

  @Override
  public TelematicsManagerAccessorFactory get() {
    // The provider is untyped, so its value is cast to Context here.
    return newInstance((Context) provider.get());
  }

  public static TelematicsManagerAccessorFactory_Factory create(Provider provider) {
    return new TelematicsManagerAccessorFactory_Factory(provider);
  }

  public static TelematicsManagerAccessorFactory newInstance(Context context) {
    return new TelematicsManagerAccessorFactory(context);
  }
}
