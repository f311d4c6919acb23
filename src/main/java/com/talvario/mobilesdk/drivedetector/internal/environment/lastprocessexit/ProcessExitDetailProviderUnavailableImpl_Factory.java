/*
 * Dagger factory for ProcessExitDetailProviderUnavailableImpl, which takes no constructor
 * arguments. create returns one shared factory, and each get builds a new instance.
 */
package com.talvario.mobilesdk.drivedetector.internal.environment.lastprocessexit;

import dagger.internal.Factory;

public final class ProcessExitDetailProviderUnavailableImpl_Factory implements Factory<ProcessExitDetailProviderUnavailableImpl> {
  @Override
  public ProcessExitDetailProviderUnavailableImpl get() {
    return newInstance();
  }

  public static ProcessExitDetailProviderUnavailableImpl_Factory create() {
    return ProcessExitDetailProviderUnavailableImpl_Factory.InstanceHolder.INSTANCE;
  }

  public static ProcessExitDetailProviderUnavailableImpl newInstance() {
    return new ProcessExitDetailProviderUnavailableImpl();
  }

  /**
   * Created lazily on the first create call; class initialization ensures there is only one
   * instance.
   */
  public static final class InstanceHolder {
    private static final ProcessExitDetailProviderUnavailableImpl_Factory INSTANCE = new ProcessExitDetailProviderUnavailableImpl_Factory();

    private InstanceHolder() {
    }
  }
}
