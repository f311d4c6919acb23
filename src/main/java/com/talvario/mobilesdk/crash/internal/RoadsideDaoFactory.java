/*
 * Dagger factory that obtains a RoadsideDao from CrashDatabaseModule's provideEventDao, using the
 * database resolved at each get().
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.internal.database.CrashDatabase;

public final class RoadsideDaoFactory implements dagger.internal.Factory {

  private final javax.inject.Provider databaseProvider;

  public RoadsideDaoFactory(javax.inject.Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static RoadsideDaoFactory create(javax.inject.Provider databaseProvider) {
    return new RoadsideDaoFactory(databaseProvider);
  }

  /**
   * Static entry point usable with a database already in hand.
   */
  public static RoadsideDao provideDao(CrashDatabase crashDatabase) {

    RoadsideDao dao = CrashDatabaseModule.INSTANCE.provideEventDao(crashDatabase);
    // Throws if provideEventDao returns null, so injection never receives a null DAO.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }

  @Override
  public RoadsideDao get() {
    return provideDao((CrashDatabase) this.databaseProvider.get());
  }
}
