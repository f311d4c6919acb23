package com.talvario.sdk;

import T4.a_2;

import F4.c_2;

import android.content.Context;

public final class TelematicsManagerAccessorFactory_Factory implements c_2 {
  private final a_2 provider;

  public TelematicsManagerAccessorFactory_Factory(a_2 provider) {
    this.provider = provider;
  }

  @Override
  public TelematicsManagerAccessorFactory get() {
    // Each call builds a new TelematicsManagerAccessorFactory; nothing is cached here.
    return newInstance((Context) provider.get());
  }

  public static TelematicsManagerAccessorFactory_Factory create(a_2 provider) {
    return new TelematicsManagerAccessorFactory_Factory(provider);
  }

  /**
   * Static entry point that builds the factory directly from a Context.
   */
  public static TelematicsManagerAccessorFactory newInstance(Context context) {
    return new TelematicsManagerAccessorFactory(context);
  }
}
