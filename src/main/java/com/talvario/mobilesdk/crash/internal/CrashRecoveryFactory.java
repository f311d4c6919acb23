/*
 * Dagger factory that builds a CrashPollingImpl from a polling flow source, a crash manager, an ID
 * provider and clocks. get() resolves the four providers and hands them to newInstance, which
 * calls the constructor directly with no wrapping or null check.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager;
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.util.internal.Clocks;

public final class CrashRecoveryFactory implements dagger.internal.Factory {

  private final javax.inject.Provider clocksProvider;
  private final javax.inject.Provider crashManagerProvider;
  private final javax.inject.Provider crashPollingFlowSourceProvider;
  private final javax.inject.Provider idProviderProvider;

  /**
   * The constructor takes its parameters in the order flow source, manager, ID provider, clocks,
   * which differs from the field order. create and newInstance follow the constructor order, so
   * callers must pass providers in that order.
   */
  public CrashRecoveryFactory(javax.inject.Provider crashPollingFlowSourceProvider, javax.inject.Provider crashManagerProvider, javax.inject.Provider idProviderProvider, javax.inject.Provider clocksProvider) {

    this.crashPollingFlowSourceProvider = crashPollingFlowSourceProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.idProviderProvider = idProviderProvider;
    this.clocksProvider = clocksProvider;
  }

  public static CrashRecoveryFactory create(javax.inject.Provider crashPollingFlowSourceProvider, javax.inject.Provider crashManagerProvider, javax.inject.Provider idProviderProvider, javax.inject.Provider clocksProvider) {
    return new CrashRecoveryFactory(crashPollingFlowSourceProvider, crashManagerProvider, idProviderProvider, clocksProvider);
  }

  public static CrashPollingImpl newInstance(CrashPollingFlowSource crashPollingFlowSource, CrashManager crashManager, IdProvider idProvider, Clocks clocks) {

    return new CrashPollingImpl(crashPollingFlowSource, crashManager, idProvider, clocks);
  }

  @Override
  public CrashPollingImpl get() {
    // Each call fetches fresh values from every provider and constructs a new CrashPollingImpl;
    // any sharing of dependencies depends on the providers passed in.
    return newInstance((CrashPollingFlowSource) this.crashPollingFlowSourceProvider.get(), (CrashManager) this.crashManagerProvider.get(), (IdProvider) this.idProviderProvider.get(), (Clocks) this.clocksProvider.get());
  }
}
