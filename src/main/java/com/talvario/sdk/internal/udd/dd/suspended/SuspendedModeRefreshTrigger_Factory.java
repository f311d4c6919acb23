package com.talvario.sdk.internal.udd.dd.suspended;

import F4.c_2;

import T4.a_2;

import android.content.Context;

import com.talvario.mobilesdk.drivedetector.tminternal.SuspendedMode;
import com.talvario.sdk.internal.config.SdkConfiguration;

/**
 * Builds a new SuspendedModeRefreshTrigger on every get(). The mode, context and configuration are
 * fetched anew each time.
 */
public final class SuspendedModeRefreshTrigger_Factory implements c_2 {
  private final a_2 modeProvider;

  private final a_2 contextProvider;

  private final a_2 configurationProvider;

  public SuspendedModeRefreshTrigger_Factory(a_2 modeProvider,
      a_2 contextProvider, a_2 configurationProvider) {
    this.modeProvider = modeProvider;
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public SuspendedModeRefreshTrigger get() {
    // The argument order must match the constructor: mode, context, configuration. A wrong
    // provider type fails at its cast.
    return newInstance((SuspendedMode) modeProvider.get(), (Context) contextProvider.get(),
        (SdkConfiguration) configurationProvider.get());
  }

  public static SuspendedModeRefreshTrigger_Factory create(a_2 modeProvider,
      a_2 contextProvider, a_2 configurationProvider) {
    return new SuspendedModeRefreshTrigger_Factory(modeProvider, contextProvider, configurationProvider);
  }

  public static SuspendedModeRefreshTrigger newInstance(SuspendedMode mode, Context context,
      SdkConfiguration configuration) {
    // Static so callers can build the trigger directly without going through any provider.
    return new SuspendedModeRefreshTrigger(mode, context, configuration);
  }
}
