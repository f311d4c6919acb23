package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager;
import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLoggerFactory;

import kotlinx.coroutines.B_2;

/**
 * get() yields the wrapped CrashManager, never the raw one from crashManagerProvider.
 */
public final class CrashManagerFactory implements F4.c_2 {

  private final T4.a_2 crashManagerProvider;

  private final T4.a_2 remoteLoggerFactoryProvider;

  private final T4.a_2 scopeProvider;

  /**
   * All three providers share one type. Arguments must stay in manager, logger factory, scope
   * order, or get() fails with a ClassCastException.
   */
  public CrashManagerFactory(T4.a_2 crashManagerProvider, T4.a_2 remoteLoggerFactoryProvider, T4.a_2 scopeProvider) {

    this.crashManagerProvider = crashManagerProvider;

    this.remoteLoggerFactoryProvider = remoteLoggerFactoryProvider;

    this.scopeProvider = scopeProvider;
  }

  public static CrashManagerFactory create(T4.a_2 crashManagerProvider, T4.a_2 remoteLoggerFactoryProvider, T4.a_2 scopeProvider) {
    return new CrashManagerFactory(crashManagerProvider, remoteLoggerFactoryProvider, scopeProvider);
  }

  /**
   * Wraps the manager with the remote logger factory and the coroutine scope.
   */
  public static CrashManager provideCrashManager(CrashManager crashManager, RemoteLoggerFactory remoteLoggerFactory, B_2 coroutineScope) {

    CrashManager wrapped = CrashServiceFactory.INSTANCE.wrapCrashManager(crashManager, remoteLoggerFactory, coroutineScope);
    n1.f_2.y(wrapped);
    return wrapped;
  }

  @Override
  public CrashManager get() {
    return provideCrashManager((CrashManager) this.crashManagerProvider.get(), (RemoteLoggerFactory) this.remoteLoggerFactoryProvider.get(), (B_2) this.scopeProvider.get());
  }
}
