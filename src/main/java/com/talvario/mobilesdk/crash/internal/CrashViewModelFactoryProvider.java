/*
 * Dagger factory that assembles a CrashLocationReporterImpl from eight dependencies: the crash
 * repository, clocks, a Lifecycle, a permission checker, a current-location source, a
 * CrashLocationReporter, a Dispatchers instance and a retry backoff. Each sits behind its own
 * javax.inject Provider, and get resolves all eight on every call before handing them to the
 * static provideCrashLocationReporter, so each call builds a new instance. The
 * CrashLocationReporter it receives is the interface that CrashBindingModule pairs with
 * CrashLocationRepositoryImpl.
 */
package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Factory;
import javax.inject.Provider;

import androidx.lifecycle.Lifecycle;

import com.talvario.mobilesdk.util.internal.Clocks;
import com.talvario.mobilesdk.util.internal.Dispatchers;

public final class CrashViewModelFactoryProvider implements Factory<CrashLocationReporterImpl> {
  private final Provider<CrashRepository> crashRepositoryProvider;

  private final Provider<Clocks> clocksProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<PermissionChecker> permissionCheckerProvider;

  private final Provider<CurrentLocationProvider> currentLocationProvider;

  /**
   * Supplies the CrashLocationReporter interface that the built CrashLocationReporterImpl is given
   * as one of its inputs.
   */
  private final Provider<CrashLocationReporter> locationReporterProvider;

  private final Provider<Dispatchers> dispatchersProvider;

  private final Provider<CrashRetryBackoff> retryBackoffProvider;

  public CrashViewModelFactoryProvider(Provider<CrashRepository> crashRepositoryProvider,
      Provider<Clocks> clocksProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<CurrentLocationProvider> currentLocationProvider,
      Provider<CrashLocationReporter> locationReporterProvider,
      Provider<Dispatchers> dispatchersProvider,
      Provider<CrashRetryBackoff> retryBackoffProvider) {
    this.crashRepositoryProvider = crashRepositoryProvider;
    this.clocksProvider = clocksProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.currentLocationProvider = currentLocationProvider;
    this.locationReporterProvider = locationReporterProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.retryBackoffProvider = retryBackoffProvider;
  }

  @Override
  public CrashLocationReporterImpl get() {
    // Provider calls run left to right in constructor order; if any provider throws, construction
    // stops before the constructor is reached.
    return provideCrashLocationReporter(crashRepositoryProvider.get(), clocksProvider.get(), lifecycleProvider.get(), permissionCheckerProvider.get(), currentLocationProvider.get(), locationReporterProvider.get(), dispatchersProvider.get(), retryBackoffProvider.get());
  }

  public static CrashViewModelFactoryProvider create(
      Provider<CrashRepository> crashRepositoryProvider, Provider<Clocks> clocksProvider,
      Provider<Lifecycle> lifecycleProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<CurrentLocationProvider> currentLocationProvider,
      Provider<CrashLocationReporter> locationReporterProvider,
      Provider<Dispatchers> dispatchersProvider,
      Provider<CrashRetryBackoff> retryBackoffProvider) {
    return new CrashViewModelFactoryProvider(crashRepositoryProvider, clocksProvider, lifecycleProvider, permissionCheckerProvider, currentLocationProvider, locationReporterProvider, dispatchersProvider, retryBackoffProvider);
  }

  /**
   * Parameters follow the CrashLocationReporterImpl constructor order; because all eight types
   * differ, a reordering would fail to compile rather than silently swap values.
   */
  public static CrashLocationReporterImpl provideCrashLocationReporter(
      CrashRepository crashRepository, Clocks clocks, Lifecycle lifecycle,
      PermissionChecker permissionChecker, CurrentLocationProvider currentLocationProvider,
      CrashLocationReporter locationReporter, Dispatchers dispatchers,
      CrashRetryBackoff retryBackoff) {
    return new CrashLocationReporterImpl(crashRepository, clocks, lifecycle, permissionChecker, currentLocationProvider, locationReporter, dispatchers, retryBackoff);
  }
}
