/*
 * Turns the effective configuration flow of a CmtFgsSdkConfiguration into a StateFlow that lives
 * as long as the given scope, so readers can take the latest map without suspending.
 */
package com.talvario.mobilesdk.fgs.internal.sdkconfiguration;

import com.talvario.mobilesdk.fgs.internal.FgsModule;
import com.talvario.mobilesdk.fgs.tminternal.CmtFgsSdkConfiguration;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;

import kotlin.jvm.internal.Intrinsics;

public final class SyncSdkConfigurationImpl implements SyncSdkConfiguration {
  private final StateFlow effectiveConfig;

  /**
   * Collection starts eagerly at construction in the global scope. The upstream map therefore
   * replaces the initial value as soon as it emits, whether or not anyone subscribes.
   */
  public SyncSdkConfigurationImpl(@FgsModule.GlobalScope CoroutineScope scope,
      CmtFgsSdkConfiguration sdkConfiguration) {
    Intrinsics.checkNotNullParameter(scope, "scope");
    Intrinsics.checkNotNullParameter(sdkConfiguration, "sdkConfiguration");
    // Shares the configuration as a state flow in the given scope, starting from an empty map
    effectiveConfig = FlowKt.stateIn(sdkConfiguration.getEffectiveConfig(), scope, SharingStarted.Companion.getEagerly(), kotlin.collections.MapsKt.emptyMap());
  }

  @Override
  public StateFlow getEffectiveConfig() {
    return effectiveConfig;
  }
}
