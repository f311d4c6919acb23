/*
 * Dagger factory for AnalyticsLoggerComposeHelperImpl. get asks the scope provider and then the
 * context provider for a value, in that order, and hands both to newInstance, which calls the
 * constructor with the scope first and the context second. Each get builds a new helper, while
 * create only wraps the two providers and asks them for nothing.
 */
package com.talvario.drivewell.common.logger;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

public final class AnalyticsLoggerComposeHelperImpl_Factory implements Factory<AnalyticsLoggerComposeHelperImpl> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<Context> contextProvider;

  public AnalyticsLoggerComposeHelperImpl_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<Context> contextProvider) {
    this.scopeProvider = scopeProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsLoggerComposeHelperImpl get() {
    return newInstance(scopeProvider.get(), contextProvider.get());
  }

  public static AnalyticsLoggerComposeHelperImpl_Factory create(
      Provider<CoroutineScope> scopeProvider, Provider<Context> contextProvider) {
    return new AnalyticsLoggerComposeHelperImpl_Factory(scopeProvider, contextProvider);
  }

  public static AnalyticsLoggerComposeHelperImpl newInstance(CoroutineScope scope,
      Context context) {
    return new AnalyticsLoggerComposeHelperImpl(scope, context);
  }
}
