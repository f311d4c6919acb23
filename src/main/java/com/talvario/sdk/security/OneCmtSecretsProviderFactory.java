package com.talvario.sdk.security;

import F4.c_2;

import T4.a_2;

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;
import com.talvario.sdk.util.Dispatchers;

import kotlinx.coroutines.B_2;

/**
 * Keeps providers rather than values, so each get() resolves the manager, scope and dispatchers at
 * call time.
 */
public final class OneCmtSecretsProviderFactory implements c_2 {
  private final a_2 managerProvider;

  private final a_2 scopeProvider;

  private final a_2 dispatchersProvider;

  public OneCmtSecretsProviderFactory(a_2 managerProvider,
      a_2 scopeProvider, a_2 dispatchersProvider) {
    this.managerProvider = managerProvider;
    this.scopeProvider = scopeProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public OneCmtSecretsProvider get() {
    // The casts must match what each provider yields; a mismatch fails here with
    // ClassCastException, not at construction.
    return newInstance((AuthenticationManager) managerProvider.get(), (B_2) scopeProvider.get(),
        (Dispatchers) dispatchersProvider.get());
  }

  public static OneCmtSecretsProviderFactory create(a_2 managerProvider,
      a_2 scopeProvider, a_2 dispatchersProvider) {
    return new OneCmtSecretsProviderFactory(managerProvider, scopeProvider, dispatchersProvider);
  }

  public static OneCmtSecretsProvider newInstance(AuthenticationManager manager,
      B_2 scope, Dispatchers dispatchers) {
    return new OneCmtSecretsProvider(manager, scope, dispatchers);
  }
}
