/*
 * Dagger factory that builds AppAnalyticsHelper from an AppAnalyticsLogger provider and an
 * AnalyticsLoggerComposeHelper provider. create() wraps the providers, and get() asks both for
 * values, then passes them to newInstance, which calls the constructor.
 */
package com.talvario.drivewell.util;

import javax.inject.Provider;
import dagger.internal.Factory;

import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper;

public final class AppAnalyticsHelper_Factory implements Factory<AppAnalyticsHelper> {
  private final Provider<AppAnalyticsLogger> analyticsLoggerProvider;

  private final Provider<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperEventListProvider;

  public AppAnalyticsHelper_Factory(Provider<AppAnalyticsLogger> analyticsLoggerProvider,
                                    Provider<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperEventListProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.analyticsLoggerComposeHelperEventListProvider = analyticsLoggerComposeHelperEventListProvider;
  }

  @Override
  public AppAnalyticsHelper get() {
    // Calls both providers on every get(), so the result is only as shared as those providers make
    // it.
    return newInstance(analyticsLoggerProvider.get(), analyticsLoggerComposeHelperEventListProvider.get());
  }

  public static AppAnalyticsHelper_Factory create(
      Provider<AppAnalyticsLogger> analyticsLoggerProvider,
      Provider<AnalyticsLoggerComposeHelper> analyticsLoggerComposeHelperEventListProvider) {
    return new AppAnalyticsHelper_Factory(analyticsLoggerProvider, analyticsLoggerComposeHelperEventListProvider);
  }

  /**
   * Static entry point for building the helper straight from ready-made dependencies, without any
   * providers.
   */
  public static AppAnalyticsHelper newInstance(AppAnalyticsLogger analyticsLogger,
      AnalyticsLoggerComposeHelper analyticsLoggerComposeHelperEventList) {
    return new AppAnalyticsHelper(analyticsLogger, analyticsLoggerComposeHelperEventList);
  }
}
