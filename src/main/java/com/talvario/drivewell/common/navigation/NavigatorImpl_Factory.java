/*
 * Dagger factory for NavigatorImpl. get asks its Provider for a coroutine scope and builds a new
 * navigator with it, create only wraps a Provider, and newInstance builds directly from a scope
 * the caller already holds.
 */
package com.talvario.drivewell.common.navigation;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class NavigatorImpl_Factory implements Factory<NavigatorImpl> {
  private final Provider<CoroutineScope> scopeProvider;

  public NavigatorImpl_Factory(Provider<CoroutineScope> scopeProvider) {
    this.scopeProvider = scopeProvider;
  }

  @Override
  public NavigatorImpl get() {
    return newInstance(scopeProvider.get());
  }

  public static NavigatorImpl_Factory create(Provider<CoroutineScope> scopeProvider) {
    return new NavigatorImpl_Factory(scopeProvider);
  }

  public static NavigatorImpl newInstance(CoroutineScope scope) {
    return new NavigatorImpl(scope);
  }
}
