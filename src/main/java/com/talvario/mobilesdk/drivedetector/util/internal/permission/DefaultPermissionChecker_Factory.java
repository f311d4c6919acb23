package com.talvario.mobilesdk.drivedetector.util.internal.permission;

import F4.c_2;

import T4.a_2;

import android.content.Context;

public final class DefaultPermissionChecker_Factory implements c_2 {
  private final a_2 contextProvider;

  public DefaultPermissionChecker_Factory(a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultPermissionChecker get() {
    // A new checker is built on each call from whatever contextProvider returns then; a
    // non-Context value throws ClassCastException.
    return newInstance((Context) contextProvider.get());
  }

  public static DefaultPermissionChecker_Factory create(a_2 contextProvider) {
    return new DefaultPermissionChecker_Factory(contextProvider);
  }

  public static DefaultPermissionChecker newInstance(Context context) {
    return new DefaultPermissionChecker(context);
  }
}
