/*
 * Dagger factory that yields a CrashTriageManager by passing an underlying triage manager and a
 * remote logger factory to CrashServiceFactory's wrapCrashTriageManager. Unlike the settings and
 * crash manager factories, no coroutine scope is involved.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.crashtriage.CrashTriageManager;
import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLoggerFactory;

public final class CrashTriageManagerFactory implements dagger.internal.Factory {

  private final javax.inject.Provider crashTriageManagerProvider;

  private final javax.inject.Provider remoteLoggerFactoryProvider;

  public CrashTriageManagerFactory(javax.inject.Provider crashTriageManagerProvider, javax.inject.Provider remoteLoggerFactoryProvider) {

    this.crashTriageManagerProvider = crashTriageManagerProvider;

    this.remoteLoggerFactoryProvider = remoteLoggerFactoryProvider;
  }

  public static CrashTriageManagerFactory create(javax.inject.Provider crashTriageManagerProvider, javax.inject.Provider remoteLoggerFactoryProvider) {
    return new CrashTriageManagerFactory(crashTriageManagerProvider, remoteLoggerFactoryProvider);
  }

  /**
   * Static entry point for callers that already hold both objects; get() reaches it after
   * resolving both providers.
   */
  public static CrashTriageManager provideCrashTriageManager(CrashTriageManager crashTriageManager, RemoteLoggerFactory remoteLoggerFactory) {

    CrashTriageManager wrapped = CrashServiceFactory.INSTANCE.wrapCrashTriageManager(crashTriageManager, remoteLoggerFactory);
    // Throws if the wrapper comes back null.
    dagger.internal.Preconditions.checkNotNullFromProvides(wrapped);
    return wrapped;
  }

  @Override
  public CrashTriageManager get() {
    // Both providers are queried again on every call.
    return provideCrashTriageManager((CrashTriageManager) this.crashTriageManagerProvider.get(), (RemoteLoggerFactory) this.remoteLoggerFactoryProvider.get());
  }
}
