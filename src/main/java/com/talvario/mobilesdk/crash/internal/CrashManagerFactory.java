/*
 * Dagger factory that yields a CrashManager. It resolves an underlying manager, a remote logger
 * factory and a coroutine scope from its providers and passes them to CrashServiceFactory's
 * wrapCrashManager. The static provideCrashManager holds the work, so it can also be called
 * directly with concrete objects, while get() is the provider-driven path.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager;
import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLoggerFactory;

import kotlinx.coroutines.CoroutineScope;

public final class CrashManagerFactory implements dagger.internal.Factory {

  private final javax.inject.Provider crashManagerProvider;

  private final javax.inject.Provider remoteLoggerFactoryProvider;

  private final javax.inject.Provider scopeProvider;

  public CrashManagerFactory(javax.inject.Provider crashManagerProvider, javax.inject.Provider remoteLoggerFactoryProvider, javax.inject.Provider scopeProvider) {

    this.crashManagerProvider = crashManagerProvider;

    this.remoteLoggerFactoryProvider = remoteLoggerFactoryProvider;

    this.scopeProvider = scopeProvider;
  }

  public static CrashManagerFactory create(javax.inject.Provider crashManagerProvider, javax.inject.Provider remoteLoggerFactoryProvider, javax.inject.Provider scopeProvider) {
    return new CrashManagerFactory(crashManagerProvider, remoteLoggerFactoryProvider, scopeProvider);
  }

  public static CrashManager provideCrashManager(CrashManager crashManager, RemoteLoggerFactory remoteLoggerFactory, CoroutineScope coroutineScope) {

    CrashManager wrapped = CrashServiceFactory.INSTANCE.wrapCrashManager(crashManager, remoteLoggerFactory, coroutineScope);
    // Throws if wrapCrashManager returns null, so an injection site never receives a null manager.
    dagger.internal.Preconditions.checkNotNullFromProvides(wrapped);
    return wrapped;
  }

  @Override
  public CrashManager get() {
    // Resolves all three providers on every call, so the wrapping step runs again each time get()
    // is invoked.
    return provideCrashManager((CrashManager) this.crashManagerProvider.get(), (RemoteLoggerFactory) this.remoteLoggerFactoryProvider.get(), (CoroutineScope) this.scopeProvider.get());
  }
}
