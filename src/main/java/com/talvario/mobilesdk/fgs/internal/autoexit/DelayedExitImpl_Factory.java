package com.talvario.mobilesdk.fgs.internal.autoexit;

import F4.c_2;

import T4.a_2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Builds DelayedExitImpl from an executor provider and a scope provider. Nothing is cached, so
 * every get() call constructs a new instance.
 */
public final class DelayedExitImpl_Factory implements c_2<DelayedExitImpl> {
  private final a_2<ProcessExitExecutor> processExitExecutorProvider;

  private final a_2<CoroutineScope> scopeProvider;

  public DelayedExitImpl_Factory(a_2<ProcessExitExecutor> processExitExecutorProvider, a_2<CoroutineScope> scopeProvider) {
    this.processExitExecutorProvider = processExitExecutorProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public DelayedExitImpl get() {
    // The executor provider is read before the scope provider, in the constructor's argument
    // order.
    return newInstance(processExitExecutorProvider.get(), scopeProvider.get());
  }

  public static DelayedExitImpl_Factory create(a_2<ProcessExitExecutor> processExitExecutorProvider,
      a_2<CoroutineScope> scopeProvider) {
    return new DelayedExitImpl_Factory(processExitExecutorProvider, scopeProvider);
  }

  public static DelayedExitImpl newInstance(ProcessExitExecutor processExitExecutor,
      CoroutineScope scope) {
    return new DelayedExitImpl(processExitExecutor, scope);
  }
}
