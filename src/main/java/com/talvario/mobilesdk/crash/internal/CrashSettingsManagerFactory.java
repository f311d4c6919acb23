package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager;
import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLoggerFactory;

import kotlinx.coroutines.B_2;

/**
 * get() returns the CrashSettingsManager wrapped with the remote logger factory and coroutine
 * scope, never the raw one.
 */
public final class CrashSettingsManagerFactory implements F4.c_2 {

  private final T4.a_2 crashSettingsManagerProvider;

  private final T4.a_2 remoteLoggerFactoryProvider;

  private final T4.a_2 scopeProvider;

  /**
   * Order is manager, logger factory, scope. All three providers share one type, so a swap
   * compiles and fails only as a ClassCastException in get().
   */
  public CrashSettingsManagerFactory(T4.a_2 crashSettingsManagerProvider, T4.a_2 remoteLoggerFactoryProvider, T4.a_2 scopeProvider) {

    this.crashSettingsManagerProvider = crashSettingsManagerProvider;

    this.remoteLoggerFactoryProvider = remoteLoggerFactoryProvider;

    this.scopeProvider = scopeProvider;
  }

  public static CrashSettingsManagerFactory create(T4.a_2 crashSettingsManagerProvider, T4.a_2 remoteLoggerFactoryProvider, T4.a_2 scopeProvider) {
    return new CrashSettingsManagerFactory(crashSettingsManagerProvider, remoteLoggerFactoryProvider, scopeProvider);
  }

  public static CrashSettingsManager provideCrashSettingsManager(CrashSettingsManager crashSettingsManager, RemoteLoggerFactory remoteLoggerFactory, B_2 coroutineScope) {

    CrashSettingsManager wrapped = CrashServiceFactory.INSTANCE.wrapCrashSettingsManager(crashSettingsManager, remoteLoggerFactory, coroutineScope);
    n1.f_2.y(wrapped);
    return wrapped;
  }

  @Override
  public CrashSettingsManager get() {
    return provideCrashSettingsManager((CrashSettingsManager) this.crashSettingsManagerProvider.get(), (RemoteLoggerFactory) this.remoteLoggerFactoryProvider.get(), (B_2) this.scopeProvider.get());
  }
}
