/*
 * Dagger factory for ProcessExitDetailProviderImpl, built from providers of the Context, the
 * ActivityManager and the reason mapper. create stores the providers, and get resolves them and
 * builds a new instance through newInstance.
 */
package com.talvario.mobilesdk.drivedetector.internal.environment.lastprocessexit;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.app.ActivityManager;
import android.content.Context;

public final class ProcessExitDetailProviderImpl_Factory implements Factory<ProcessExitDetailProviderImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ActivityManager> activityManagerProvider;

  private final Provider<ApplicationExitInfoReasonMapper> applicationExitInfoReasonMapperProvider;

  public ProcessExitDetailProviderImpl_Factory(Provider<Context> contextProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<ApplicationExitInfoReasonMapper> applicationExitInfoReasonMapperProvider) {
    this.contextProvider = contextProvider;
    this.activityManagerProvider = activityManagerProvider;
    this.applicationExitInfoReasonMapperProvider = applicationExitInfoReasonMapperProvider;
  }

  /**
   * Each call reads all three providers and constructs a fresh implementation. Nothing is shared
   * between calls unless the providers themselves return shared objects.
   */
  @Override
  public ProcessExitDetailProviderImpl get() {
    return newInstance(contextProvider.get(), activityManagerProvider.get(), applicationExitInfoReasonMapperProvider.get());
  }

  /**
   * Does not touch the providers, so a provider failure shows up only at get.
   */
  public static ProcessExitDetailProviderImpl_Factory create(Provider<Context> contextProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<ApplicationExitInfoReasonMapper> applicationExitInfoReasonMapperProvider) {
    return new ProcessExitDetailProviderImpl_Factory(contextProvider, activityManagerProvider, applicationExitInfoReasonMapperProvider);
  }

  /**
   * Calls the constructor directly; the constructor rejects any null argument through its Kotlin
   * null checks.
   */
  public static ProcessExitDetailProviderImpl newInstance(Context context,
      ActivityManager activityManager,
      ApplicationExitInfoReasonMapper applicationExitInfoReasonMapper) {
    return new ProcessExitDetailProviderImpl(context, activityManager, applicationExitInfoReasonMapper);
  }
}
