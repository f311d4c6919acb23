package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.internal.database.CrashDatabase;

/**
 * Supplies the RoadsideServiceDao2 that CrashDatabaseModule's incident dao method returns for the
 * database resolved at each get().
 */
public final class PendingCrashDaoFactory implements F4.c_2 {

  private final T4.a_2 databaseProvider;

  public PendingCrashDaoFactory(T4.a_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static PendingCrashDaoFactory create(T4.a_2 databaseProvider) {
    return new PendingCrashDaoFactory(databaseProvider);
  }

  /**
   * Usable without a factory instance.
   */
  public static RoadsideServiceDao2 provideDao(CrashDatabase crashDatabase) {

    RoadsideServiceDao2 dao = CrashDatabaseModule.INSTANCE.provideIncidentDao(crashDatabase);
    n1.f_2.y(dao);
    return dao;
  }

  @Override
  public RoadsideServiceDao2 get() {
    return provideDao((CrashDatabase) this.databaseProvider.get());
  }
}
