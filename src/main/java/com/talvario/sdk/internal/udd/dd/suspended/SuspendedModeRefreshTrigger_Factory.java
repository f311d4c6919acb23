/*
 * Dagger factory for SuspendedModeRefreshTrigger. Each get() fetches a SuspendedMode, an Android
 * Context and an SdkConfiguration from three providers and builds a new trigger from them.
 */
package com.talvario.sdk.internal.udd.dd.suspended;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.mobilesdk.drivedetector.tminternal.SuspendedMode;
import com.talvario.sdk.internal.config.SdkConfiguration;

public final class SuspendedModeRefreshTrigger_Factory implements Factory {
  private final Provider modeProvider;

  private final Provider contextProvider;

  private final Provider configurationProvider;

  public SuspendedModeRefreshTrigger_Factory(Provider modeProvider,
      Provider contextProvider, Provider configurationProvider) {
    this.modeProvider = modeProvider;
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public SuspendedModeRefreshTrigger get() {
    // The providers are queried in the order mode, context, configuration, and each raw result is
    // cast to the type the constructor expects. A mismatched binding surfaces as
    // ClassCastException at this call.
    return newInstance((SuspendedMode) modeProvider.get(), (Context) contextProvider.get(),
        (SdkConfiguration) configurationProvider.get());
  }

  public static SuspendedModeRefreshTrigger_Factory create(Provider modeProvider,
      Provider contextProvider, Provider configurationProvider) {
    return new SuspendedModeRefreshTrigger_Factory(modeProvider, contextProvider, configurationProvider);
  }

  /**
   * Argument order must match the constructor: mode, context, configuration.
   */
  public static SuspendedModeRefreshTrigger newInstance(SuspendedMode mode, Context context,
      SdkConfiguration configuration) {
    return new SuspendedModeRefreshTrigger(mode, context, configuration);
  }
}
