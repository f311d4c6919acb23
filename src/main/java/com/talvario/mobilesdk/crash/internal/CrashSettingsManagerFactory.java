/*
 * Dagger factory that yields a CrashSettingsManager. It passes an underlying settings manager, a
 * remote logger factory and a coroutine scope to CrashServiceFactory's wrapCrashSettingsManager.
 * It has the same shape as the crash manager factory: get() resolves the providers, and the static
 * provideCrashSettingsManager does the wrapping and the null check.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager;
import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLoggerFactory;

import kotlinx.coroutines.CoroutineScope;

public final class CrashSettingsManagerFactory implements dagger.internal.Factory {

  private final javax.inject.Provider crashSettingsManagerProvider;

  private final javax.inject.Provider remoteLoggerFactoryProvider;

  private final javax.inject.Provider scopeProvider;

  public CrashSettingsManagerFactory(javax.inject.Provider crashSettingsManagerProvider, javax.inject.Provider remoteLoggerFactoryProvider, javax.inject.Provider scopeProvider) {

    this.crashSettingsManagerProvider = crashSettingsManagerProvider;

    this.remoteLoggerFactoryProvider = remoteLoggerFactoryProvider;

    this.scopeProvider = scopeProvider;
  }

  public static CrashSettingsManagerFactory create(javax.inject.Provider crashSettingsManagerProvider, javax.inject.Provider remoteLoggerFactoryProvider, javax.inject.Provider scopeProvider) {
    return new CrashSettingsManagerFactory(crashSettingsManagerProvider, remoteLoggerFactoryProvider, scopeProvider);
  }

  /**
   * Can be used without providers when the three objects are already at hand; its argument order
   * matches the constructor's provider order.
   */
  public static CrashSettingsManager provideCrashSettingsManager(CrashSettingsManager crashSettingsManager, RemoteLoggerFactory remoteLoggerFactory, CoroutineScope coroutineScope) {

    CrashSettingsManager wrapped = CrashServiceFactory.INSTANCE.wrapCrashSettingsManager(crashSettingsManager, remoteLoggerFactory, coroutineScope);
    // Throws if wrapCrashSettingsManager returns null, because the result goes straight to
    // injection sites.
    dagger.internal.Preconditions.checkNotNullFromProvides(wrapped);
    return wrapped;
  }

  @Override
  public CrashSettingsManager get() {
    return provideCrashSettingsManager((CrashSettingsManager) this.crashSettingsManagerProvider.get(), (RemoteLoggerFactory) this.remoteLoggerFactoryProvider.get(), (CoroutineScope) this.scopeProvider.get());
  }
}
