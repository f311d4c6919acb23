package com.talvario.sdk.internal.udd.dd.suspended;

import F4.c_2;

import T4.a_2;

import com.talvario.sdk.internal.nonstart.NonStartManagerInterface;

/**
 * Each get() returns a new DwSuspendedMode built from a freshly fetched manager. Nothing is
 * cached.
 */
public final class DwSuspendedMode_Factory implements c_2 {
  private final a_2 nonStartManagerProvider;

  public DwSuspendedMode_Factory(a_2 nonStartManagerProvider) {
    this.nonStartManagerProvider = nonStartManagerProvider;
  }

  @Override
  public DwSuspendedMode get() {
    // A provider returning another type throws ClassCastException here.
    return newInstance((NonStartManagerInterface) nonStartManagerProvider.get());
  }

  public static DwSuspendedMode_Factory create(
      a_2 nonStartManagerProvider) {
    return new DwSuspendedMode_Factory(nonStartManagerProvider);
  }

  public static DwSuspendedMode newInstance(NonStartManagerInterface nonStartManager) {
    return new DwSuspendedMode(nonStartManager);
  }
}
