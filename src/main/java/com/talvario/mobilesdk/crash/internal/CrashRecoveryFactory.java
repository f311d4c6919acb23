package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager;
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.util.internal.Clocks;

/**
 * Builds a new CrashPollingImpl on every get() call from the polling flow source, crash manager,
 * id provider and clocks.
 */
public final class CrashRecoveryFactory implements F4.c_2 {

  private final T4.a_2 clocksProvider;
  private final T4.a_2 crashManagerProvider;
  private final T4.a_2 crashPollingFlowSourceProvider;
  private final T4.a_2 idProviderProvider;

  /**
   * Constructor order differs from field order, and create(), newInstance() and get() follow the
   * constructor. The four providers share one type, so a swap fails only at the casts in get().
   */
  public CrashRecoveryFactory(T4.a_2 crashPollingFlowSourceProvider, T4.a_2 crashManagerProvider, T4.a_2 idProviderProvider, T4.a_2 clocksProvider) {

    this.crashPollingFlowSourceProvider = crashPollingFlowSourceProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.idProviderProvider = idProviderProvider;
    this.clocksProvider = clocksProvider;
  }

  public static CrashRecoveryFactory create(T4.a_2 crashPollingFlowSourceProvider, T4.a_2 crashManagerProvider, T4.a_2 idProviderProvider, T4.a_2 clocksProvider) {
    return new CrashRecoveryFactory(crashPollingFlowSourceProvider, crashManagerProvider, idProviderProvider, clocksProvider);
  }

  public static CrashPollingImpl newInstance(CrashPollingFlowSource crashPollingFlowSource, CrashManager crashManager, IdProvider idProvider, Clocks clocks) {

    return new CrashPollingImpl(crashPollingFlowSource, crashManager, idProvider, clocks);
  }

  @Override
  public CrashPollingImpl get() {
    return newInstance((CrashPollingFlowSource) this.crashPollingFlowSourceProvider.get(), (CrashManager) this.crashManagerProvider.get(), (IdProvider) this.idProviderProvider.get(), (Clocks) this.clocksProvider.get());
  }
}
