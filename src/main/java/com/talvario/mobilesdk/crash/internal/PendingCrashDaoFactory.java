/*
 * Resolves the crash database from its provider on each get() and passes it to the static
 * provideDao, which can also be called directly when a database is already in hand.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.internal.database.CrashDatabase;

/**
 * Supplies the RoadsideServiceForCrashDao that CrashDatabaseModule's incident dao method returns for the
 * database resolved at each get().
 */
public final class PendingCrashDaoFactory implements dagger.internal.Factory {

  private final javax.inject.Provider databaseProvider;

  /**
   * Holds only the database provider, which is not queried until get() is called.
   */
  public PendingCrashDaoFactory(javax.inject.Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static PendingCrashDaoFactory create(javax.inject.Provider databaseProvider) {
    return new PendingCrashDaoFactory(databaseProvider);
  }

  public static RoadsideServiceForCrashDao provideDao(CrashDatabase crashDatabase) {

    RoadsideServiceForCrashDao dao = CrashDatabaseModule.INSTANCE.provideIncidentDao(crashDatabase);
    // Throws if provideIncidentDao returns null, so injection never sees a null DAO.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }

  @Override
  public RoadsideServiceForCrashDao get() {
    return provideDao((CrashDatabase) this.databaseProvider.get());
  }
}
