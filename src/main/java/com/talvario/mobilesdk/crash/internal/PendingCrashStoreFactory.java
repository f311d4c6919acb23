/*
 * Dagger factory that obtains a RoadsideServiceRequestDao from CrashDatabaseModule's
 * provideRecordDao, using the database resolved at each get().
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.internal.database.CrashDatabase;

public final class PendingCrashStoreFactory implements dagger.internal.Factory {

  private final javax.inject.Provider databaseProvider;

  public PendingCrashStoreFactory(javax.inject.Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static PendingCrashStoreFactory create(javax.inject.Provider databaseProvider) {
    return new PendingCrashStoreFactory(databaseProvider);
  }

  /**
   * Static entry point usable directly when a database instance is already available.
   */
  public static RoadsideServiceRequestDao provideStore(CrashDatabase crashDatabase) {

    RoadsideServiceRequestDao dao = CrashDatabaseModule.INSTANCE.provideRecordDao(crashDatabase);
    // Throws if provideRecordDao returns null.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }

  @Override
  public RoadsideServiceRequestDao get() {
    return provideStore((CrashDatabase) this.databaseProvider.get());
  }
}
