package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.internal.database.CrashDatabase;
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.util.internal.Dispatchers2;

/**
 * Builds the crash repository from three providers, resolved again on every get() call.
 */
public final class CrashRepositoryFactory implements F4.c_2 {

  private final T4.a_2 databaseProvider;

  private final T4.a_2 dispatchersProvider;

  private final T4.a_2 idProvider;

  /**
   * All three providers share one type, so swapped arguments still compile and fail only as a
   * ClassCastException in get().
   */
  public CrashRepositoryFactory(T4.a_2 idProvider, T4.a_2 databaseProvider, T4.a_2 dispatchersProvider) {

    this.idProvider = idProvider;

    this.databaseProvider = databaseProvider;

    this.dispatchersProvider = dispatchersProvider;
  }

  public static CrashRepositoryFactory create(T4.a_2 idProvider, T4.a_2 databaseProvider, T4.a_2 dispatchersProvider) {
    return new CrashRepositoryFactory(idProvider, databaseProvider, dispatchersProvider);
  }

  /**
   * Usable without a factory instance, given already resolved dependencies.
   */
  public static CrashRecoveryTask provideRepository(IdProvider idProvider, CrashDatabase crashDatabase, Dispatchers2 dispatchers) {

    CrashRecoveryTask repository = CrashDatabaseModule.INSTANCE.createCrashRepository(idProvider, crashDatabase, dispatchers);
    n1.f_2.y(repository);
    return repository;
  }

  @Override
  public CrashRecoveryTask get() {
    return provideRepository((IdProvider) this.idProvider.get(), (CrashDatabase) this.databaseProvider.get(), (Dispatchers2) this.dispatchersProvider.get());
  }
}
