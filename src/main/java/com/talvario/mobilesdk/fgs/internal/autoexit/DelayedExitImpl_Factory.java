/*
 * Builds DelayedExitImpl objects under the dagger.internal.Factory contract. The two stored
 * providers are read only when get() runs, and their values go straight to the constructor through
 * newInstance. create() and the public constructor are two ways to wire the same pair of
 * providers, and neither resolves any dependency.
 */
package com.talvario.mobilesdk.fgs.internal.autoexit;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class DelayedExitImpl_Factory implements Factory<DelayedExitImpl> {
  private final Provider<ProcessExitExecutor> processExitExecutorProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public DelayedExitImpl_Factory(Provider<ProcessExitExecutor> processExitExecutorProvider, Provider<CoroutineScope> scopeProvider) {
    this.processExitExecutorProvider = processExitExecutorProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public DelayedExitImpl get() {
    // Each call asks both providers again, so whether the executor and scope are shared depends on
    // how those providers are scoped.
    return newInstance(processExitExecutorProvider.get(), scopeProvider.get());
  }

  public static DelayedExitImpl_Factory create(Provider<ProcessExitExecutor> processExitExecutorProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new DelayedExitImpl_Factory(processExitExecutorProvider, scopeProvider);
  }

  public static DelayedExitImpl newInstance(ProcessExitExecutor processExitExecutor,
      CoroutineScope scope) {
    return new DelayedExitImpl(processExitExecutor, scope);
  }
}
