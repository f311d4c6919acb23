/*
 * Dagger factory that builds a BootstrappedDetector around a BootstrapperImpl taken from its
 * provider on each get call. create and the constructor only store the provider, and newInstance
 * wraps an existing bootstrapper directly.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BootstrappedDetector_Factory implements Factory<BootstrappedDetector> {
  private final Provider<BootstrapperImpl> bootstrapperProvider;

  public BootstrappedDetector_Factory(Provider<BootstrapperImpl> bootstrapperProvider) {
    this.bootstrapperProvider = bootstrapperProvider;
  }

  @Override
  public BootstrappedDetector get() {
    return newInstance(bootstrapperProvider.get());
  }

  public static BootstrappedDetector_Factory create(Provider<BootstrapperImpl> bootstrapperProvider) {
    return new BootstrappedDetector_Factory(bootstrapperProvider);
  }

  public static BootstrappedDetector newInstance(BootstrapperImpl bootstrapper) {
    return new BootstrappedDetector(bootstrapper);
  }
}
