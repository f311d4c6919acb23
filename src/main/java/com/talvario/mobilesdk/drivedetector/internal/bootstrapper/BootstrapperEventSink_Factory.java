/*
 * Dagger factory that wraps the Bootstrapper from its provider in a new BootstrapperEventSink on
 * each get call. It depends on the Bootstrapper interface, so whichever implementation the graph
 * binds receives the pushed events.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BootstrapperEventSink_Factory implements Factory<BootstrapperEventSink> {
  private final Provider<Bootstrapper> bootstrapperProvider;

  public BootstrapperEventSink_Factory(Provider<Bootstrapper> bootstrapperProvider) {
    this.bootstrapperProvider = bootstrapperProvider;
  }

  @Override
  public BootstrapperEventSink get() {
    return newInstance(bootstrapperProvider.get());
  }

  public static BootstrapperEventSink_Factory create(Provider<Bootstrapper> bootstrapperProvider) {
    return new BootstrapperEventSink_Factory(bootstrapperProvider);
  }

  public static BootstrapperEventSink newInstance(Bootstrapper bootstrapper) {
    return new BootstrapperEventSink(bootstrapper);
  }
}
