package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.internal.database.CrashDatabase;

/**
 * Supplies the RoadsideServiceRequestDao from CrashDatabaseModule's record dao method, using the
 * database resolved at each get() call.
 */
public final class PendingCrashStoreFactory implements F4.c_2 {

  private final T4.a_2 databaseProvider;

  public PendingCrashStoreFactory(T4.a_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static PendingCrashStoreFactory create(T4.a_2 databaseProvider) {
    return new PendingCrashStoreFactory(databaseProvider);
  }

  /**
   * Usable without a factory instance.
   */
  public static RoadsideServiceRequestDao provideStore(CrashDatabase crashDatabase) {

    RoadsideServiceRequestDao dao = CrashDatabaseModule.INSTANCE.provideRecordDao(crashDatabase);
    n1.f_2.y(dao);
    return dao;
  }

  @Override
  public RoadsideServiceRequestDao get() {
    return provideStore((CrashDatabase) this.databaseProvider.get());
  }
}
