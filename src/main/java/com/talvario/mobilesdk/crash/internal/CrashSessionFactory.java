/*
 * Dagger factory that constructs a CrashTriageRepositoryImpl from a CrashAssistApi, clocks, an ID
 * provider and dispatchers. get() pulls each dependency from its provider and passes them, in
 * constructor order, to newInstance.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.util.internal.Clocks;
import com.talvario.mobilesdk.util.internal.Dispatchers;

public final class CrashSessionFactory implements dagger.internal.Factory {

  private final javax.inject.Provider clocksProvider;
  private final javax.inject.Provider crashAssistApiProvider;
  private final javax.inject.Provider dispatchersProvider;
  private final javax.inject.Provider idProviderProvider;

  /**
   * Takes its parameters in the order API, clocks, ID provider, dispatchers, unlike the field
   * layout; create and newInstance keep this same order.
   */
  public CrashSessionFactory(javax.inject.Provider crashAssistApiProvider, javax.inject.Provider clocksProvider, javax.inject.Provider idProviderProvider, javax.inject.Provider dispatchersProvider) {

    this.crashAssistApiProvider = crashAssistApiProvider;
    this.clocksProvider = clocksProvider;
    this.idProviderProvider = idProviderProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  public static CrashSessionFactory create(javax.inject.Provider crashAssistApiProvider, javax.inject.Provider clocksProvider, javax.inject.Provider idProviderProvider, javax.inject.Provider dispatchersProvider) {
    return new CrashSessionFactory(crashAssistApiProvider, clocksProvider, idProviderProvider, dispatchersProvider);
  }

  public static CrashTriageRepositoryImpl newInstance(CrashAssistApi crashAssistApi, Clocks clocks, IdProvider idProvider, Dispatchers dispatchers) {
    return new CrashTriageRepositoryImpl(crashAssistApi, clocks, idProvider, dispatchers);
  }

  @Override
  public CrashTriageRepositoryImpl get() {
    // Builds a new repository object on every call. No null check is applied, unlike the factories
    // that route through a module provides method.
    return newInstance((CrashAssistApi) this.crashAssistApiProvider.get(), (Clocks) this.clocksProvider.get(), (IdProvider) this.idProviderProvider.get(), (Dispatchers) this.dispatchersProvider.get());
  }
}
