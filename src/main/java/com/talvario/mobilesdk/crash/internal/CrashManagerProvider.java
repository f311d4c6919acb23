/*
 * Dagger factory that builds a TowServiceImpl from a CrashManager and a RoadsideRequestRepository,
 * both taken from providers when get runs.
 */
package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager;

public final class CrashManagerProvider implements Factory<TowServiceImpl> {
  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<RoadsideRequestRepository> requestRepositoryProvider;

  public CrashManagerProvider(Provider<CrashManager> crashManagerProvider,
      Provider<RoadsideRequestRepository> requestRepositoryProvider) {
    this.crashManagerProvider = crashManagerProvider;
    this.requestRepositoryProvider = requestRepositoryProvider;
  }

  @Override
  public TowServiceImpl get() {
    // Both providers are resolved on every call, crash manager first, and a new TowServiceImpl is
    // returned each time; nothing is cached in this class.
    return provideCrashManagerRepository(crashManagerProvider.get(), requestRepositoryProvider.get());
  }

  public static CrashManagerProvider create(Provider<CrashManager> crashManagerProvider,
      Provider<RoadsideRequestRepository> requestRepositoryProvider) {
    return new CrashManagerProvider(crashManagerProvider, requestRepositoryProvider);
  }

  /**
   * Static builder that passes both dependencies straight to the TowServiceImpl constructor, with
   * no Preconditions check like the Retrofit API factories use.
   */
  public static TowServiceImpl provideCrashManagerRepository(CrashManager crashManager,
      RoadsideRequestRepository requestRepository) {
    return new TowServiceImpl(crashManager, requestRepository);
  }
}
