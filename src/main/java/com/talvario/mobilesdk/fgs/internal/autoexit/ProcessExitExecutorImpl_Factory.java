/*
 * Supplies ProcessExitExecutorImpl objects, which need no dependencies, through one shared factory
 * instance that create() returns.
 */
package com.talvario.mobilesdk.fgs.internal.autoexit;

import dagger.internal.Factory;

public final class ProcessExitExecutorImpl_Factory implements Factory<ProcessExitExecutorImpl> {
  @Override
  public ProcessExitExecutorImpl get() {
    return newInstance();
  }

  public static ProcessExitExecutorImpl_Factory create() {
    // The holder class is initialised only when create() first touches it, so the shared factory
    // is built lazily by the JVM.
    return InstanceHolder.INSTANCE;
  }

  public static ProcessExitExecutorImpl newInstance() {
    return new ProcessExitExecutorImpl();
  }

  public static final class InstanceHolder {
    private static final ProcessExitExecutorImpl_Factory INSTANCE = new ProcessExitExecutorImpl_Factory();

    private InstanceHolder() {}
  }
}
