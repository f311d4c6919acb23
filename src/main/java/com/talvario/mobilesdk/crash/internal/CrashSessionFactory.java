package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.util.internal.Clocks;
import com.talvario.mobilesdk.util.internal.Dispatchers2;

/**
 * Builds a new CrashTriageRepositoryImpl on every get() call, resolving each provider at that
 * moment.
 */
public final class CrashSessionFactory implements F4.c_2 {

  private final T4.a_2 clocksProvider;
  private final T4.a_2 crashAssistApiProvider;
  private final T4.a_2 dispatchersProvider;
  private final T4.a_2 idProviderProvider;

  /**
   * The order is API, clocks, id provider, dispatchers throughout. All four providers share one
   * type, so a swap compiles and fails only as a ClassCastException.
   */
  public CrashSessionFactory(T4.a_2 crashAssistApiProvider, T4.a_2 clocksProvider, T4.a_2 idProviderProvider, T4.a_2 dispatchersProvider) {

    this.crashAssistApiProvider = crashAssistApiProvider;
    this.clocksProvider = clocksProvider;
    this.idProviderProvider = idProviderProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  public static CrashSessionFactory create(T4.a_2 crashAssistApiProvider, T4.a_2 clocksProvider, T4.a_2 idProviderProvider, T4.a_2 dispatchersProvider) {
    return new CrashSessionFactory(crashAssistApiProvider, clocksProvider, idProviderProvider, dispatchersProvider);
  }

  public static CrashTriageRepositoryImpl newInstance(CrashAssistApi crashAssistApi, Clocks clocks, IdProvider idProvider, Dispatchers2 dispatchers) {
    return new CrashTriageRepositoryImpl(crashAssistApi, clocks, idProvider, dispatchers);
  }

  @Override
  public CrashTriageRepositoryImpl get() {
    return newInstance((CrashAssistApi) this.crashAssistApiProvider.get(), (Clocks) this.clocksProvider.get(), (IdProvider) this.idProviderProvider.get(), (Dispatchers2) this.dispatchersProvider.get());
  }
}
