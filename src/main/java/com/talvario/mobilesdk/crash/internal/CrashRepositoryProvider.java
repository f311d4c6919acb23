/*
 * Dagger factory producing EmsServiceImpl from a CrashManager and a RoadsideRequestRepository, the
 * same two inputs CrashManagerProvider uses to build TowServiceImpl.
 */
package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager;

public final class CrashRepositoryProvider implements Factory<EmsServiceImpl> {
  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<RoadsideRequestRepository> requestRepositoryProvider;

  public CrashRepositoryProvider(Provider<CrashManager> crashManagerProvider,
      Provider<RoadsideRequestRepository> requestRepositoryProvider) {
    this.crashManagerProvider = crashManagerProvider;
    this.requestRepositoryProvider = requestRepositoryProvider;
  }

  @Override
  public EmsServiceImpl get() {
    // Each call resolves both providers, crash manager first, and constructs a new EmsServiceImpl;
    // this class caches nothing.
    return provideCrashRepository(crashManagerProvider.get(), requestRepositoryProvider.get());
  }

  public static CrashRepositoryProvider create(Provider<CrashManager> crashManagerProvider,
      Provider<RoadsideRequestRepository> requestRepositoryProvider) {
    return new CrashRepositoryProvider(crashManagerProvider, requestRepositoryProvider);
  }

  /**
   * Static form that works without a factory instance; the arguments go to the constructor
   * unchecked.
   */
  public static EmsServiceImpl provideCrashRepository(CrashManager crashManager,
      RoadsideRequestRepository requestRepository) {
    return new EmsServiceImpl(crashManager, requestRepository);
  }
}
