/*
 * Dagger factory for DefaultPermissionChecker that holds a Context provider and builds a new
 * checker from it each time get is called.
 */
package com.talvario.mobilesdk.drivedetector.util.internal.permission;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

public final class DefaultPermissionChecker_Factory implements Factory {
  private final Provider contextProvider;

  public DefaultPermissionChecker_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultPermissionChecker get() {
    // The provider's result is cast to Context; if it supplies another type, a ClassCastException
    // is thrown here.
    return newInstance((Context) contextProvider.get());
  }

  public static DefaultPermissionChecker_Factory create(Provider contextProvider) {
    return new DefaultPermissionChecker_Factory(contextProvider);
  }

  public static DefaultPermissionChecker newInstance(Context context) {
    return new DefaultPermissionChecker(context);
  }
}
