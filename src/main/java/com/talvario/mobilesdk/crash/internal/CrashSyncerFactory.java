/*
 * Dagger factory that builds a CrashFirstCrashTriageManager from a crash repository, a crash
 * syncer and a crash manager. These are resolved from providers on every get() and passed to the
 * constructor through newInstance.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager;

public final class CrashSyncerFactory implements dagger.internal.Factory {

  private final javax.inject.Provider crashManagerProvider;
  private final javax.inject.Provider crashRepositoryProvider;
  private final javax.inject.Provider crashSyncerProvider;

  /**
   * Expects providers in the order repository, syncer, manager. The fields are declared in a
   * different order, so match create's parameters rather than the field list.
   */
  public CrashSyncerFactory(javax.inject.Provider crashRepositoryProvider, javax.inject.Provider crashSyncerProvider, javax.inject.Provider crashManagerProvider) {

    this.crashRepositoryProvider = crashRepositoryProvider;
    this.crashSyncerProvider = crashSyncerProvider;
    this.crashManagerProvider = crashManagerProvider;
  }

  public static CrashSyncerFactory create(javax.inject.Provider crashRepositoryProvider, javax.inject.Provider crashSyncerProvider, javax.inject.Provider crashManagerProvider) {
    return new CrashSyncerFactory(crashRepositoryProvider, crashSyncerProvider, crashManagerProvider);
  }

  public static CrashFirstCrashTriageManager newInstance(CrashRepository crashRepository, CrashSyncer crashSyncer, CrashManager crashManager) {
    return new CrashFirstCrashTriageManager(crashRepository, crashSyncer, crashManager);
  }

  @Override
  public CrashFirstCrashTriageManager get() {
    // No null check is applied to the manager built here.
    return newInstance((CrashRepository) this.crashRepositoryProvider.get(), (CrashSyncer) this.crashSyncerProvider.get(), (CrashManager) this.crashManagerProvider.get());
  }
}
