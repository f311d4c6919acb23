/*
 * Dagger factory for DwSuspendedMode. Each get() takes a NonStartManagerInterface from its single
 * provider and constructs a fresh suspended-mode object around it.
 */
package com.talvario.sdk.internal.udd.dd.suspended;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.sdk.internal.nonstart.NonStartManagerInterface;

public final class DwSuspendedMode_Factory implements Factory {
  private final Provider nonStartManagerProvider;

  public DwSuspendedMode_Factory(Provider nonStartManagerProvider) {
    this.nonStartManagerProvider = nonStartManagerProvider;
  }

  @Override
  public DwSuspendedMode get() {
    // The raw provider result is cast; a wrongly bound provider fails here with
    // ClassCastException.
    return newInstance((NonStartManagerInterface) nonStartManagerProvider.get());
  }

  public static DwSuspendedMode_Factory create(
      Provider nonStartManagerProvider) {
    return new DwSuspendedMode_Factory(nonStartManagerProvider);
  }

  public static DwSuspendedMode newInstance(NonStartManagerInterface nonStartManager) {
    return new DwSuspendedMode(nonStartManager);
  }
}
