/*
 * Dagger factory that builds a CurrentCrashPollingRepositoryImpl from a CrashEventSource and a
 * Clocks instance; CrashBindingModule pairs that class with CrashPollingFlowSource, and
 * CrashPollingConfigDao is a CrashEventSource in this package.
 */
package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.talvario.mobilesdk.util.internal.Clocks;

public final class CrashPollingFlowProvider implements Factory<CurrentCrashPollingRepositoryImpl> {
  private final Provider<CrashEventSource> eventSourceProvider;

  private final Provider<Clocks> clocksProvider;

  public CrashPollingFlowProvider(Provider<CrashEventSource> eventSourceProvider,
      Provider<Clocks> clocksProvider) {
    this.eventSourceProvider = eventSourceProvider;
    this.clocksProvider = clocksProvider;
  }

  @Override
  public CurrentCrashPollingRepositoryImpl get() {
    // Both providers are read on every call, so each get call returns a new repository over
    // whatever source and clock they supply.
    return providePollingFlow(eventSourceProvider.get(), clocksProvider.get());
  }

  public static CrashPollingFlowProvider create(Provider<CrashEventSource> eventSourceProvider,
      Provider<Clocks> clocksProvider) {
    return new CrashPollingFlowProvider(eventSourceProvider, clocksProvider);
  }

  public static CurrentCrashPollingRepositoryImpl providePollingFlow(CrashEventSource eventSource,
      Clocks clocks) {
    return new CurrentCrashPollingRepositoryImpl(eventSource, clocks);
  }
}
