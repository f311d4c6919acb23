/*
 * Dagger factory that obtains a CrashRecoveryTask from CrashDatabaseModule's
 * createCrashRepository, given an ID provider, the crash database and dispatchers. get() resolves
 * the three providers and delegates to the static provideRepository.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.internal.database.CrashDatabase;
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.util.internal.Dispatchers;

public final class CrashRepositoryFactory implements dagger.internal.Factory {

  private final javax.inject.Provider databaseProvider;

  private final javax.inject.Provider dispatchersProvider;

  private final javax.inject.Provider idProvider;

  /**
   * Takes providers in the order ID provider, database, dispatchers; create must be called with
   * the same order.
   */
  public CrashRepositoryFactory(javax.inject.Provider idProvider, javax.inject.Provider databaseProvider, javax.inject.Provider dispatchersProvider) {

    this.idProvider = idProvider;

    this.databaseProvider = databaseProvider;

    this.dispatchersProvider = dispatchersProvider;
  }

  public static CrashRepositoryFactory create(javax.inject.Provider idProvider, javax.inject.Provider databaseProvider, javax.inject.Provider dispatchersProvider) {
    return new CrashRepositoryFactory(idProvider, databaseProvider, dispatchersProvider);
  }

  public static CrashRecoveryTask provideRepository(IdProvider idProvider, CrashDatabase crashDatabase, Dispatchers dispatchers) {

    CrashRecoveryTask repository = CrashDatabaseModule.INSTANCE.createCrashRepository(idProvider, crashDatabase, dispatchers);
    // Throws if createCrashRepository returns null, so consumers of this factory never receive a
    // null repository.
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }

  @Override
  public CrashRecoveryTask get() {
    return provideRepository((IdProvider) this.idProvider.get(), (CrashDatabase) this.databaseProvider.get(), (Dispatchers) this.dispatchersProvider.get());
  }
}
