/*
 * Dagger factory that builds a OneCmtSecretsProvider from an AuthenticationManager, a
 * CoroutineScope and a Dispatchers object, each taken from its own Provider. The get method reads
 * all three providers on each call and hands the values to newInstance, so every get yields a new
 * provider object. newInstance can also be called directly with ready values.
 */
package com.talvario.sdk.security;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;
import com.talvario.sdk.util.Dispatchers;

import kotlinx.coroutines.CoroutineScope;

public final class OneCmtSecretsProviderFactory implements Factory {
  /**
   * The providers are raw-typed, so a provider yielding the wrong type fails with
   * ClassCastException inside get, not here.
   */
  private final Provider managerProvider;

  private final Provider scopeProvider;

  private final Provider dispatchersProvider;

  public OneCmtSecretsProviderFactory(Provider managerProvider,
      Provider scopeProvider, Provider dispatchersProvider) {
    this.managerProvider = managerProvider;
    this.scopeProvider = scopeProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public OneCmtSecretsProvider get() {
    return newInstance((AuthenticationManager) managerProvider.get(), (CoroutineScope) scopeProvider.get(),
        (Dispatchers) dispatchersProvider.get());
  }

  public static OneCmtSecretsProviderFactory create(Provider managerProvider,
      Provider scopeProvider, Provider dispatchersProvider) {
    return new OneCmtSecretsProviderFactory(managerProvider, scopeProvider, dispatchersProvider);
  }

  public static OneCmtSecretsProvider newInstance(AuthenticationManager manager,
      CoroutineScope scope, Dispatchers dispatchers) {
    return new OneCmtSecretsProvider(manager, scope, dispatchers);
  }
}
